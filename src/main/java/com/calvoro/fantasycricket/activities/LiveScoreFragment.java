/*
 * Hosts the live-score screen. It has one list that shows either tournament names or live match
 * scores, a child frame for a match scorecard, and, in two-pane layouts, a fixture list beside
 * them. FC_HomeActivity pushes data in through showTournaments, showLiveScores and the scorecard
 * methods, and the scorecard methods forward only while isScorecardShown holds.
 * LiveScoreItemClickListener opens a scorecard by swapping it into userTeamFrame and hiding the
 * list, and closeScorecard reverses this. Package-private fields such as showLiveScores,
 * scorecardFragment and the filter keys are shared with the listener classes.
 */
package com.calvoro.fantasycricket.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.adapters.LitzScoreAdapter;
import com.calvoro.fantasycricket.adapters.LiveScoreAdapter;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.fragments.FixtureListFragment;
import com.calvoro.fantasycricket.model.FC_LiveScorecardModel;
import com.calvoro.fantasycricket.model.FC_SingleFixture;
import com.calvoro.fantasycricket.model.FC_SingleLitzScore;
import com.calvoro.fantasycricket.model.FC_UserTeamLiveScore;
import com.calvoro.fantasycricket.model.FC_UserTeamModel;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import java.util.ArrayList;

public class LiveScoreFragment extends Fragment {
    Toast toast;
    /**
     * The scorecard child fragment. It is set when a score row is clicked or found by tag after
     * recreation, and the forwarding methods read it.
     */
    com.calvoro.fantasycricket.fragments.LiveScoreFragment scorecardFragment;
    ListView listView;
    FrameLayout userTeamFrame;
    /**
     * True when the portrait_only resource is false. Only then are liveScoreLayout, refreshButton
     * and fixtureFrame looked up, so they stay null in a single pane.
     */
    boolean twoPane = false;
    Context context;
    private ArrayList<String> tournamentNames = new ArrayList<>();
    private FrameLayout fixtureFrame;
    /**
     * Decides what list rows mean: true means liveScoreAdapter rows that can open a scorecard,
     * false means tournament names, whose clicks are ignored.
     */
    boolean showLiveScores = false;
    LitzScoreAdapter liveScoreAdapter;
    private LiveScoreAdapter tournamentAdapter;
    /**
     * Final, and refilled in place by showLiveScores rather than replaced.
     */
    private final ArrayList<FC_SingleLitzScore> liveScores = new ArrayList();
    private SpinnerDialog loadingDialog;
    private FixtureListFragment fixtureFragment;
    private Button refreshButton;
    SwipeRefreshLayout refreshLayout;
    LinearLayout liveScoreLayout;

    /**
     * Stored by showLiveScores and passed into each scorecard that LiveScoreItemClickListener
     * creates.
     */
    String filterKeyOne =null;
    String filterKeyTwo =null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadingDialog = new SpinnerDialog(this.getActivity());
        this.context = this.getActivity();
        if(savedInstanceState != null) {
            // Only tournament names are restored; live scores and the filter keys start empty
            // again.
            this.tournamentNames = savedInstanceState.getStringArrayList("livescore");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_live, container, false);
        // Both lookups recover references after recreation; fixtureFragment is replaced below only
        // when there is no saved state.
        this.fixtureFragment = (FixtureListFragment) this.getFragmentManager().findFragmentByTag("fixtureFrag");
        this.scorecardFragment = (com.calvoro.fantasycricket.fragments.LiveScoreFragment) this.getChildFragmentManager().findFragmentByTag("litzscore_Frag");
        boolean portraitOnly = this.getResources().getBoolean(R.bool.portrait_only);
        this.twoPane = false;
        if(!portraitOnly) {
            this.twoPane = true;
        }

        // Each adapter is built once per view, and showTournaments or showLiveScores points
        // listView at one or the other.
        this.tournamentAdapter = new LiveScoreAdapter(this.getActivity(), R.layout.fragment_live, this.tournamentNames);
        this.liveScoreAdapter = new LitzScoreAdapter(this.getActivity(), R.layout.fragment_live, this.liveScores);
        this.listView = (ListView) rootView.findViewById(R.id.liveScore_listView);
        this.userTeamFrame = (FrameLayout) rootView.findViewById(R.id.frame_UserTeam);
        if(this.twoPane) {
            this.liveScoreLayout = (LinearLayout) rootView.findViewById(R.id.linear_livescore);
        }
        this.refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe);
        this.listView.setSmoothScrollbarEnabled(true);
        this.listView.setOnScrollListener(new LiveScoreScrollListener(this));
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_green_light);
        this.refreshLayout.setOnRefreshListener(new LiveScoreRefreshListener(this));
        this.listView.setOnItemClickListener(new LiveScoreItemClickListener(this));
        if(this.twoPane) {
            this.refreshButton = (Button) rootView.findViewById(R.id.refresh_button);
            this.refreshButton.setOnClickListener(new RefreshButtonClickListener(this));
        }

        if(this.twoPane) {
            this.fixtureFrame = (FrameLayout) rootView.findViewById(R.id.frame_fixture);
            // A new FixtureListFragment is added only on a fresh start; after recreation, the
            // tagged one found above is kept.
            if(savedInstanceState == null) {
                this.fixtureFragment = new FixtureListFragment();
                this.getFragmentManager().beginTransaction().replace(this.fixtureFrame.getId(), this.fixtureFragment, "fixtureFrag").addToBackStack((String)null).commit();
            }
        }

        // A scorecard found after recreation means one was open, so the open-scorecard visibility
        // is applied again: frame shown, list and layout hidden.
        if(this.scorecardFragment != null) {
            this.userTeamFrame.setVisibility(View.VISIBLE);
            if(this.twoPane) {
                this.liveScoreLayout.setVisibility(View.GONE);
            }

            this.refreshLayout.setVisibility(View.GONE);
        }

        ((FC_HomeActivity)this.context).setLiveScoreFragments(this);
        return rootView;
    }

    /**
     * closeScorecard does not clear scorecardFragment, so a non-null field is not enough. It must
     * also be listed by getFragments(), and the tagged fragment must pass isVisible().
     */
    public boolean isScorecardShown() {
        return this.scorecardFragment != null && this.getChildFragmentManager().getFragments().contains(this.scorecardFragment) && this.getChildFragmentManager().findFragmentByTag("litzscore_Frag").isVisible();
    }

    public void showFixtureResponse(MatchSummary summary) {
        // Precondition: fixtureFragment is set, either found by its tag or created in two-pane
        // mode.
        this.fixtureFragment.showError(summary);
    }

    public void showScorecardResponse(MatchSummary summary, String message, boolean flag) {
        // Responses that arrive while no scorecard is visible are dropped.
        if(this.isScorecardShown()) {
            this.scorecardFragment.onApiError(summary, message, Boolean.valueOf(flag));
        }

    }

    public void setFixtures(ArrayList<FC_SingleFixture> fixtures) {
        // Does nothing when no fixture list fragment has been found or created.
        if(this.fixtureFragment != null) {
            this.fixtureFragment.setFixtures(fixtures);
        }

    }

    public void dismissLoadingDialog() {
        // Dismisses only while the dialog is showing, so repeated calls have no effect.
        if(this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

    }

    public void refreshLiveScorecard() {
        if(this.scorecardFragment != null) {
            this.scorecardFragment.refresh();
        }

    }

    public void refreshFixtures() {
        // Only hides the fixture list's progress; no data is fetched here.
        this.fixtureFragment.hideProgress();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("livescore", this.tournamentNames);
    }

    /**
     * je and st become filterKeyOne and filterKeyTwo for the next scorecard opened. The loading
     * dialog is dismissed first, as in showTournaments.
     */
    public void showLiveScores(ArrayList<FC_SingleLitzScore> scores, boolean showScores, String je,String st) {
        if(this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

        this.showLiveScores = showScores;
        this.liveScores.clear();
        this.liveScores.addAll(scores);
        if(this.liveScoreAdapter != null) {
            this.liveScoreAdapter.setScores(this.liveScores);
        }

        // Setting the adapter on each call switches the list from tournament rows to score rows.
        this.listView.setAdapter(this.liveScoreAdapter);
        this.filterKeyOne = je;
        this.filterKeyTwo=st;
    }

    public void showTournaments(ArrayList<String> lines, boolean showScores) {
        if(this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

        this.showLiveScores = showScores;
        // Refilled in place because tournamentNames is the list that onSaveInstanceState writes
        // out.
        this.tournamentNames.clear();
        this.tournamentNames.addAll(lines);
        if(this.tournamentAdapter != null) {
            this.tournamentAdapter.setLines(this.tournamentNames);
        }

        this.listView.setAdapter(this.tournamentAdapter);
    }

    public void showUserTeams(ArrayList<FC_UserTeamModel> teams, String first, String second, boolean flag) {
        if(this.isScorecardShown()) {
            this.scorecardFragment.onUserTeamReceived(teams, first, second, flag);
        }

    }

    public void showUserTeamScores(ArrayList<FC_UserTeamLiveScore> scores, String message) {
        if(this.isScorecardShown()) {
            this.scorecardFragment.onLivePointsReceived(scores, message);
        }

    }

    /**
     * Returns true only when a visible scorecard was popped; otherwise nothing changes.
     */
    public boolean closeScorecard() {
        boolean closed = false;
        if(this.isScorecardShown()) {
            closed = true;
            // Popping undoes the replace transaction from LiveScoreItemClickListener, and the
            // views are then restored to list mode.
            this.getChildFragmentManager().popBackStackImmediate();
            this.userTeamFrame.setVisibility(View.GONE);
            // In two-pane mode liveScoreLayout is shown again; in a single pane the activity's
            // progress indicator is hidden instead.
            if(this.twoPane) {
                this.liveScoreLayout.setVisibility(View.VISIBLE);
            } else {
                ((FC_HomeActivity)this.context).setProgressVisible(false);
            }

            this.refreshLayout.setVisibility(View.VISIBLE);
            ((FC_HomeActivity)this.context).setShowLitzScore(false);
        }

        return closed;
    }

    public void showScorecard(FC_LiveScorecardModel model) {
        if(this.isScorecardShown()) {
            this.scorecardFragment.onLiveScorecardReceived(model);
        }

    }

    public ArrayList<FC_SingleFixture> getFixtures(String shortName) {
        // Precondition: fixtureFragment is non-null; filtering by tournament short name happens in
        // that fragment.
        return this.fixtureFragment.getFixturesByTournament(shortName);
    }

}
