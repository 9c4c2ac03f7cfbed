/*
 * Shows a tournament's name and its section buttons, and turns each click into a section number
 * that the home activity opens for that tournament. onCreate takes the tournament from saved state
 * or the newInstance arguments. setTournament or refreshTournament can replace it later, and
 * onSaveInstanceState writes it back. The title view exists only after onCreateView, so a title
 * set earlier is applied there. For a finished tournament, budget and fixtures are blocked and the
 * leaderboard button opens a different section.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.model.FC_SingleTournament;

/**
 * Tournament Menu Fragment shows the menu buttons of a tournament and opens the
 * chosen section in {@link FC_HomeActivity}.
 *
 */
public class TournamentMenuFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach and used for the tracker, the toasts and the cast to the home activity.
     */
    private Context context;
    private TextView tournamentNameText;
    private Button manageTeamButton, leagueButton, leaderboardButton, rulesButton, viewStatsButton, budgetButton, resultButton, fixturesButton, userTeamButton;
    private FC_SingleTournament tournament;
    private Toast toast;
    private final GoogleAnalyticsTracker tracker = new GoogleAnalyticsTracker();

    /**
     * An empty constructor lets the system recreate the fragment; pass a tournament through
     * newInstance instead.
     */
    public TournamentMenuFragment() {
    }

    /**
     * Returns a new instance for the given tournament
     * 
     * @return {@link TournamentMenuFragment} instance
     */
    public static TournamentMenuFragment newInstance(FC_SingleTournament tournament) {
        TournamentMenuFragment fragment = new TournamentMenuFragment();
        // Storing the tournament in the arguments bundle keeps it available when the system
        // recreates the fragment with the empty constructor.
        Bundle args = new Bundle();
        args.putParcelable("tournament", tournament);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A placeholder toast, so the first cancel in onClick has an object to act on.
        toast = new Toast(getActivity());
        // Saved state wins over getArguments(), so a tournament swapped in through setTournament or
        // refreshTournament is what survives a restore, not the one passed to newInstance.
        if (savedInstanceState != null) {
            tournament = savedInstanceState.getParcelable("tournament");
        } else if (getArguments() != null) {
            tournament = getArguments().getParcelable("tournament");
        }
        // Relies on onAttach having set context, which the fragment lifecycle runs before
        // onCreate.
        tracker.initialize(context);
        // Screen tracking is skipped when there is no tournament or it has no short name.
        if (tournament != null && tournament.getShortName() != null) {
            tracker.trackScreenWithDimensions("Tournament Menu Screen", tournament.getTournamentId(), null, null, tournament.getShortName());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.framgent_tournamentmenu, container, false);
        tournamentNameText = (TextView) view.findViewById(R.id.txt_tournament_name);
        manageTeamButton = (Button) view.findViewById(R.id.btn_manageteam);
        leaderboardButton = (Button) view.findViewById(R.id.btn_leaderboard);
        rulesButton = (Button) view.findViewById(R.id.btn_rules);
        leagueButton = (Button) view.findViewById(R.id.btn_league);
        viewStatsButton = (Button) view.findViewById(R.id.btn_viewstats);
        budgetButton = (Button) view.findViewById(R.id.btn_budget);
        resultButton = (Button) view.findViewById(R.id.btn_result);
        userTeamButton = (Button) view.findViewById(R.id.btn_userteam);
        fixturesButton = (Button) view.findViewById(R.id.btn_tournament_fixtures);
        manageTeamButton.setOnClickListener(this);
        leaderboardButton.setOnClickListener(this);
        rulesButton.setOnClickListener(this);
        leagueButton.setOnClickListener(this);
        viewStatsButton.setOnClickListener(this);
        budgetButton.setOnClickListener(this);
        resultButton.setOnClickListener(this);
        userTeamButton.setOnClickListener(this);
        fixturesButton.setOnClickListener(this);
        // With no tournament yet, the title keeps its layout text until setTournament or
        // refreshTournament sets it.
        if (tournament != null) {
            updateTitle();
        }
        return view;
    }

    @Override
    public void onClick(View arg0) {
        // section positions understood by FC_HomeActivity; -1 opens nothing
        int tabPosition = -1;
        // Without a tournament, every click is ignored.
        if (tournament != null) {
            // Buttons are told apart by view id, and each maps to a fixed section number; for
            // example, rules gives 5.
            if (arg0.getId() == leagueButton.getId()) {
                tabPosition = 3;
            } else if (arg0.getId() == rulesButton.getId()) {
                tabPosition = 5;
            } else if (arg0.getId() == manageTeamButton.getId()) {
                tabPosition = 1;
            } else if (arg0.getId() == viewStatsButton.getId()) {
                tabPosition = 4;
            } else if (arg0.getId() == leaderboardButton.getId()) {
                tabPosition = 2;
                // A finished tournament opens section 9 in place of the leaderboard's 2.
                if (tournament.isFinished()) {
                    tabPosition = 9;
                }
            } else if (arg0.getId() == resultButton.getId()) {
                tabPosition = 6;
            } else if (arg0.getId() == budgetButton.getId()) {
                // Budget (7) and fixtures (8) open only while the tournament is running; otherwise
                // tabPosition stays -1 and a centred toast says the tournament is over.
                if (!tournament.isFinished()) {
                    tabPosition = 7;
                } else {
                    // Cancelling the toast still showing before making a new one stops repeated
                    // clicks from queuing messages.
                    toast.cancel();
                    toast = Toast.makeText(context, "Tournament Is Over", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } else if (arg0.getId() == fixturesButton.getId()) {
                if (!tournament.isFinished()) {
                    tabPosition = 8;
                } else {
                    toast.cancel();
                    toast = Toast.makeText(context, "Tournament Is Over", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } else if (arg0.getId() == userTeamButton.getId()) {
                tabPosition = 10;
            }
            // The cast requires the host activity to be FC_HomeActivity, and the last two
            // arguments are false and null for every section.
            if (tabPosition != -1) {
                ((FC_HomeActivity) context).openTournamentScreen(tabPosition, getTournament(), false, null);
            }
        }
    }

    private FC_SingleTournament getTournament() {
        return tournament;
    }

    /**
     * Replaces the tournament and, once the view exists, its title; the new tournament is also the
     * one onSaveInstanceState keeps.
     */
    public void setTournament(FC_SingleTournament tournament) {
        this.tournament = tournament;
        updateTitle();
    }

    /**
     * No-op before the view is created; the title is then set in onCreateView(LayoutInflater, ViewGroup,
     * Bundle) instead.
     */
    private void updateTitle() {
        if (tournamentNameText != null) {
            // Needs a non-null tournament whenever the title view exists.
            tournamentNameText.setText(getTournament().getTournamentName());
        }
    }

    /**
     * Does the same as setTournament: it swaps the tournament and refreshes the title if the view
     * exists.
     */
    public void refreshTournament(FC_SingleTournament tournament) {
        this.tournament = tournament;
        updateTitle();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null tournament is saved as null, so after a restore onCreate reads null and clicks do
        // nothing.
        super.onSaveInstanceState(outState);
        // Key must match the one read back in onCreate(Bundle).
        outState.putParcelable("tournament", tournament);
    }
}
