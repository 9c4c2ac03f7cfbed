/*
 * Shows one cricket match in three views: the user's fantasy points, a live scorecard and a full
 * innings-by-innings scorecard. In portrait, tabs switch between them; in landscape the points and
 * live panels are both made visible. Requests go out through ApiClient, and results are handled by
 * the public onLivePointsReceived, onUserTeamReceived, onLiveScorecardReceived and onApiError
 * methods, which refill the lists behind the three adapters. Each successful points or scorecard
 * result reschedules its own poll on a Handler, and onPause removes those polls. The loading and
 * received flags are shared state: showProgress and hideProgress read them to choose between a
 * blocking dialog, the activity's progress bar and the landscape inline bars, and points are
 * combined with the user's team only once both have arrived, in either order.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.adapters.FantasyPointsAdapter;
import com.calvoro.fantasycricket.adapters.FullScorecardAdapter;
import com.calvoro.fantasycricket.adapters.LiveScorecardAdapter;
import com.calvoro.fantasycricket.classes.AnalyticsEvents;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.NetworkUtils;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.model.FC_FullScorecardModel;
import com.calvoro.fantasycricket.model.FC_InningModel;
import com.calvoro.fantasycricket.model.FC_LiveScorecardModel;
import com.calvoro.fantasycricket.model.FC_PlayerModel;
import com.calvoro.fantasycricket.model.FC_UserTeamLiveScore;
import com.calvoro.fantasycricket.model.FC_UserTeamModel;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import java.util.ArrayList;

/**
 * A support-library Fragment whose host must be FC_HomeActivity, because context is cast to it for
 * the header title, the progress bar and the resume check.
 */
public class LiveScoreFragment extends Fragment {

    /**
     * Set in onAttach to the host activity and used from onCreate onward, so nothing may read it
     * before attach.
     */
    Context context;

    /**
     * Analytics helper used once in onCreate to record the live fantasy points screen.
     */
    AnalyticsEvents matchHelper;


    private FantasyPointsAdapter fantasyPointsAdapter;
    /**
     * Backing list for fantasyPointsAdapter, refilled from each points response and then, once the
     * team is known, retyped and rescaled in place by updateUserTeamPoints.
     */
    private final ArrayList<FC_UserTeamLiveScore> userTeamLiveScores = new ArrayList<FC_UserTeamLiveScore>();
    private LiveScorecardAdapter liveScorecardAdapter;
    /**
     * Holds only the latest scorecard model, which liveScorecardAdapter shows in the commentary
     * list.
     */
    private final ArrayList<FC_LiveScorecardModel> liveScorecards = new ArrayList<FC_LiveScorecardModel>();
    private FullScorecardAdapter fullScorecardAdapter;
    /**
     * Flattened rows built by buildFullScorecard; one list mixes fixture, header, batsman, total
     * and bowler rows, told apart by their type value.
     */
    private final ArrayList<FC_FullScorecardModel> fullScorecards = new ArrayList<FC_FullScorecardModel>();
    /**
     * The user's chosen players for this match, matched by player id against the live points.
     */
    private final ArrayList<FC_UserTeamModel> userTeams = new ArrayList<FC_UserTeamModel>();
    String rulesId;
    private String matchId;
    /**
     * Player ids from onUserTeamReceived; updateUserTeamPoints calls equals on them for every
     * matched player, so they must be set before points are combined.
     */
    private String captainId;
    private String viceCaptainId;
    private SpinnerDialog loadingDialog;


    /**
     * True after the first onUserTeamReceived; decides whether arriving points are combined with
     * the team or shown raw, and stops onViewCreated and loadMissingData from asking for the team
     * again.
     */
    private boolean teamsReceived = false;
    /**
     * True while a points or scorecard request is out; set by the load methods, cleared by the
     * matching callback or error branch and by onResume, and read by the progress methods.
     */
    boolean pointsLoading = false;
    boolean scoreLoading = false;
    /**
     * Third argument of onUserTeamReceived; when false the availability text says no team was
     * created, overriding the no-players message.
     */
    private boolean hasTeam = true;
    String teamOneName;
    String teamTwoName;
    String thirdPartyMatchKey;

    /**
     * Polling delays in ms; the defaults are 60 s and 30 s, replaced in onCreate by the argument
     * strings read as seconds, and a value of 0 makes the callbacks fall back to 100000 and 50000
     * ms.
     */
    int livePointsIntervalMs = 60 * 1000;
    int liveScoreIntervalMs = 30 * 1000;
    /**
     * Last game status string taken from a scorecard; stays empty until the first scorecard
     * arrives.
     */
    String gameStatus="";

    String tournamentId;
    /**
     * Tracker that onCreate initializes before sending its screen event.
     */
    final GoogleAnalyticsTracker analytics = new GoogleAnalyticsTracker();

    /**
     * Preferences helper created in onCreate; onApiError builds its own SharePrefs instead of
     * using this one.
     */
    SharePrefs prefsHelper;

    /**
     * Row types set on each FC_FullScorecardModel that buildFullScorecard creates, so the kinds of
     * row in the one list can be told apart.
     */
    private static final int TYPE_FIXTURE = 1;
    private static final int TYPE_FIRST_INNINGS = 1;
    private static final int TYPE_BATSMAN_HEADER = 2;
    private static final int TYPE_BATSMAN = 3;
    private static final int TYPE_FIRST_INNINGS_BOWLING = 4;
    private static final int TYPE_BOWLER_HEADER = 5;
    private static final int TYPE_BOWLER = 6;

    /**
     * Row types for fantasy points: 1 for an ordinary team member, 2 for the vice captain and 0
     * for a scored player outside the user's team; the captain gets the literal 3 in
     * updateUserTeamPoints.
     */
    private static final int TYPE_FANTASY_PLUS_POINTS = 1;
    private static final int TYPE_FANTASY_POINTS = 2;
    private static final int TYPE_FANTASY_PLUS_POINTS_NOT_IN_TEAM = 0;


    /**
     * Display mode passed to fullScorecardAdapter before each replacement of its items.
     */
    private static final int DISPLAY_FIRST_INNINGS = 1;


    /**
     * Selected tab: 1 is the user's fantasy points, 2 the live scorecard and 3 the full scorecard,
     * as highlightTab and loadMissingData use them; it starts on the points tab.
     */
    int currentTab = 1;

    private ImageView team1Flag;
    private ImageView team2Flag;
    private PlaceholderImageLoader imageLoader;
    /**
     * Set in onCreate from the portrait_only boolean resource; it decides which views onCreateView
     * looks up, so views from the other branch stay null and are only touched behind an
     * isLandscape check.
     */
    private boolean isLandscape = false;
    private TextView matchNameText;
    private TextView matchInfoText;
    private TextView team1ScoreText;
    private TextView totalPointsText;
    private TextView team2ScoreText;
    private TextView team2NameText;
    private TextView team1NameText;
    private TextView fullMatchMomText;
    private TextView fullMatchInfoText;
    private TextView errorLiveScoreText;
    ListView playersList;
    private ListView commentaryList;
    private TextView pointsErrorText;
    private TextView teamAvailabilityText;
    private LinearLayout liveScoreTabLayout;
    private LinearLayout totalPointsLayout;
    ListView fullScorecardList;
    private TextView liveTab;
    private TextView fullScoreTab;
    private TextView myTeamTab;
    LinearLayout liveLayout;
    LinearLayout playerPointsLayout;
    LinearLayout fullScorecardLayout;
    private LinearLayout errorLayout;
    private ProgressBar livescoreProgress;
    private ProgressBar fantasyPointsProgress;
    /**
     * Created in onViewCreated; each callback removes its pending runnable before posting a new
     * one, so a fresh result replaces the queued poll instead of adding a second.
     */
    Handler scoreHandler;
    Handler pointsHandler;
    /**
     * Built anew by each successful callback around this fragment; onResume reposts the last one,
     * and pointsRunnable stays null until the first points result.
     */
    private Runnable scoreRunnable;
    private Runnable pointsRunnable;
    SwipeRefreshLayout detailRefresh;
    SwipeRefreshLayout pointsRefresh;
    SwipeRefreshLayout scorecardRefresh;

    /**
     * liveScoreReceived turns true on the first fantasy points result or on an inline points
     * error, and liveScorecardReceived on the first scorecard; before that, a running request is
     * shown with the blocking dialog instead of a lighter indicator.
     */
    boolean liveScoreReceived = false;
    boolean liveScorecardReceived = false;

    /**
     * Packs the match identity, team names, rules id and the two polling intervals into the
     * argument bundle that onCreate reads back; the intervals are strings of whole seconds, so
     * "45" becomes 45000 ms.
     */
    public static LiveScoreFragment newInstance(String tournamentId,String thirdPartyMatchKey,
                                                String matchId,String teamOneName,String teamTwoName
                                                ,String rulesId,String livePointsInterval,String liveScoreInterval) {
        LiveScoreFragment frag = new LiveScoreFragment();
        Bundle args = new Bundle();
        args.putString("tournamentId",tournamentId);
        args.putString("thirdPartyMatchKey",thirdPartyMatchKey);
        args.putString("matchId",matchId);
        args.putString("teamOneName",teamOneName);
        args.putString("teamTwoName",teamTwoName);
        args.putString("rulesId",rulesId);
        args.putString("livePointsInterval",livePointsInterval);
        args.putString("liveScoreInterval",liveScoreInterval);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Keeps the activity as context; onCreate, the views and every callback depend on it, and it
     * is later cast to FC_HomeActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    /**
     * Builds the helpers, reads the layout mode and the arguments, and records the screen view;
     * every helper needs the context, so this must run after onAttach.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new SpinnerDialog(context);
        matchHelper = new AnalyticsEvents(context);
        prefsHelper = new SharePrefs(context);
        isLandscape = !context.getResources().getBoolean(R.bool.portrait_only);

        if (getArguments() != null) {
            tournamentId = getArguments().getString("tournamentId");
            rulesId = getArguments().getString("rulesId");
            matchId = getArguments().getString("matchId");
            thirdPartyMatchKey = getArguments().getString("thirdPartyMatchKey");
            teamOneName = getArguments().getString("teamOneName");
            teamTwoName = getArguments().getString("teamTwoName");

            // Both intervals are parsed inside one try: if the points string is "abc", the
            // exception skips both assignments and both defaults stay, while a failure only on the
            // score string keeps the points value already parsed.
            try{
                if(getArguments().getString("livePointsInterval") != null)
                {
                    livePointsIntervalMs = Integer.parseInt(getArguments().getString("livePointsInterval")) * 1000;
                }
                if(getArguments().getString("liveScoreInterval") != null)
                {
                    liveScoreIntervalMs = Integer.parseInt(getArguments().getString("liveScoreInterval")) * 1000;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }



        // Loader used to fetch the team flags on every scorecard update.
        imageLoader = new  PlaceholderImageLoader(context,2);

        analytics.initialize(context);
        // The last dimension joins team one's name, " vs ", team two's name, a space and the rules
        // id.
        analytics.trackScreenWithDimensions("Live Fantasy Points screen", tournamentId, thirdPartyMatchKey, null, teamOneName+" vs "+teamTwoName+" "+rulesId);

        matchHelper.trackLiveFantasyPointsScreen();
    }

    /**
     * Inflates one layout for both orientations and wires the listeners; landscape gets inline
     * progress bars and refresh buttons, portrait gets the three tab labels and the tab strip.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_livescore, container, false);
        playersList = (ListView) v.findViewById(R.id.listview_players);

        // Only the landscape layout has inline progress bars and refresh buttons; each listener
        // class is built with this fragment so it can call back into it.
        if (isLandscape) {
            livescoreProgress = (ProgressBar) v
                    .findViewById(R.id.progress_livescore);
            livescoreProgress.getIndeterminateDrawable().setColorFilter(
                    Color.parseColor("#F5AC02"), PorterDuff.Mode.SRC_IN);
            fantasyPointsProgress = (ProgressBar) v
                    .findViewById(R.id.progress_fantasypoints);
            fantasyPointsProgress.getIndeterminateDrawable().setColorFilter(
                    Color.parseColor("#F5AC02"), PorterDuff.Mode.SRC_IN);
            v.findViewById(R.id.btn_refreshlivescore).setOnClickListener(
                    new LiveScoreTabClickListener(this));
            v.findViewById(R.id.btn_refreshpoints).setOnClickListener(
                    new LiveScoreStartClickListener(this));
        } else {
            // Portrait-only views; the tab labels take clicks later and highlightTab colors them.
            fullMatchInfoText = (TextView) v
                    .findViewById(R.id.txt_fullmatchinfo);
            liveTab = (TextView) v.findViewById(R.id.txt_live);
            fullScoreTab = (TextView) v.findViewById(R.id.txt_fullscore);
            myTeamTab = (TextView) v.findViewById(R.id.txt_myteam);
            liveScoreTabLayout = (LinearLayout) v
                    .findViewById(R.id.linear_livescore_tab);
        }

        errorLiveScoreText = (TextView) v.findViewById(R.id.txt_errorlivescore);
        matchNameText = (TextView) v.findViewById(R.id.txt_matchname);
        matchInfoText = (TextView) v.findViewById(R.id.txt_matchinfo);
        pointsErrorText = (TextView) v.findViewById(R.id.txt_points_error);
        fullMatchMomText = (TextView) v.findViewById(R.id.txt_fullmatchmom);
        team1NameText = (TextView) v.findViewById(R.id.txt_team1name);
        team2NameText = (TextView) v.findViewById(R.id.txt_team2name);
        team1ScoreText = (TextView) v.findViewById(R.id.txt_team1score);
        team2ScoreText = (TextView) v.findViewById(R.id.txt_team2score);
        totalPointsText = (TextView) v.findViewById(R.id.txt_totalpoints);
        teamAvailabilityText = (TextView) v
                .findViewById(R.id.txtTeamAvailabilityMsg);
        team1Flag = (ImageView) v.findViewById(R.id.img_team1flag);
        team2Flag = (ImageView) v.findViewById(R.id.img_team2flag);
        liveLayout = (LinearLayout) v.findViewById(R.id.linear_live);
        fullScorecardLayout = (LinearLayout) v
                .findViewById(R.id.linear_fullscorecard);
        playerPointsLayout = (LinearLayout) v
                .findViewById(R.id.relative_playerpoints);
        errorLayout = (LinearLayout) v.findViewById(R.id.linear_errorlivescore);
        totalPointsLayout = (LinearLayout) v
                .findViewById(R.id.linear_TotalPointsLayout);
        commentaryList = (ListView) v.findViewById(R.id.list_commentary);
        fullScorecardList = (ListView) v.findViewById(R.id.list_fullscorecard);
        pointsRefresh = (SwipeRefreshLayout) v
                .findViewById(R.id.swipeRefresh_MatchwiseLivePoints);
        scorecardRefresh = (SwipeRefreshLayout) v
                .findViewById(R.id.swipeRefresh_LiveScoreCard);
        detailRefresh = (SwipeRefreshLayout) v
                .findViewById(R.id.swipeRefresh_LiveScoreDetail);

        /*click listener*/
        if (!isLandscape) {
            // The tab labels exist only in portrait, so their listeners are attached only there.
            liveTab.setOnClickListener(new LiveScoreboardTabClickListener(this));
            fullScoreTab.setOnClickListener(new LiveScoreboardSecondTabClickListener(this));
            myTeamTab.setOnClickListener(new LiveFantasyPointsTabClickListener(this));
        }
        /*scroll listener*/
        playersList.setSmoothScrollbarEnabled(true);
        playersList.setOnScrollListener(new PlayersScrollListener(this));
        fullScorecardList.setSmoothScrollbarEnabled(true);
        fullScorecardList
                .setOnScrollListener(new FullScorecardScrollListener(this));
        /* refresh listener*/
        pointsRefresh.setColorSchemeResources(R.color.swipe_refresh);
        pointsRefresh
                .setOnRefreshListener(new LiveScoreSwipeRefreshListener(this));
        scorecardRefresh.setColorSchemeResources(R.color.swipe_refresh);
        scorecardRefresh
                .setOnRefreshListener(new LiveScoreSwipeRefreshListener2(this));
        detailRefresh.setColorSchemeResources(R.color.swipe_refresh);
        detailRefresh.setOnRefreshListener(new LiveScoreRefreshListener(this));


        return v;
    }

    /**
     * Builds the adapters over the same list objects that the callbacks later clear and refill,
     * then requests the team and sets up polling.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fullScorecardAdapter = new FullScorecardAdapter(context,
                R.layout.adapter_fullscorecard, fullScorecards);
        fullScorecardList.setAdapter(fullScorecardAdapter);
        liveScorecardAdapter = new LiveScorecardAdapter(context,
                R.layout.adapter_livescorecard, liveScorecards);
        commentaryList.setAdapter(liveScorecardAdapter);
        fantasyPointsAdapter = new FantasyPointsAdapter(context,
                R.layout.adapter_fantasypoints, userTeamLiveScores);
        playersList.setAdapter(fantasyPointsAdapter);

        // A fragment that keeps its fields when its view is recreated does not ask for the team a
        // second time.
        if(!teamsReceived){
            loadUserTeam();
        }
        // Shows whatever progress the current flags call for; if no request is yet marked as
        // loading, nothing is shown.
        showProgress(currentTab);
        ((FC_HomeActivity) context).setHeaderTitle(teamOneName + " vs " + teamTwoName, 1);
        ((FC_HomeActivity) context).setHeaderTitle(teamOneName + " vs " + teamTwoName, 1);

        // Handlers are created only here, so no poll can be scheduled before the view exists, and
        // a recreated view gets fresh handlers.
        pointsHandler = new Handler();
        scoreHandler = new Handler();

    }

    /**
     * Colors the selected tab orange and the others black: 1 is the points tab, 2 the live tab and
     * 3 the full scorecard tab, matching currentTab. Portrait only, since the labels are null in
     * landscape.
     */
    void highlightTab(int tab) {

        myTeamTab.setBackgroundResource(tab == 1 ? R.color.orange : R.color.black);
        liveTab.setBackgroundResource(tab == 2 ? R.color.orange : R.color.black);
        fullScoreTab.setBackgroundResource(tab == 3 ? R.color.orange : R.color.black);


    }

    /**
     * When online, marks pointsLoading before sending the request so that showProgress counts it;
     * onLivePointsReceived or the points branch of onApiError clears it. Offline, nothing is
     * marked, and a centered toast appears only when hideProgress is true.
     */
    void loadLivePoints(boolean hideProgress) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            pointsLoading = true;
            ApiClient client = new ApiClient();
            client.requestLivePoints(tournamentId,matchId,"currentPoints",rulesId,thirdPartyMatchKey);
        } else {
            if (hideProgress) {
                Toast toast = Toast
                        .makeText(
                                context,
                                R.string.no_Internet_connection_error_description,
                                Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * Same pattern for the live scorecard: scoreLoading is set before the request and cleared by
     * onLiveScorecardReceived or the score branch of onApiError.
     */
    void loadLiveScore(boolean hideProgress) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            scoreLoading = true;
            ApiClient client2 = new ApiClient();
            client2.requestLiveScorecard(tournamentId, thirdPartyMatchKey);

        } else {
            if (hideProgress) {
                Toast toast = Toast
                        .makeText(
                                context,
                                R.string.no_Internet_connection_error_description,
                                Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * Asks for the user's team with no network check and no loading flag, so this request never
     * drives a progress indicator.
     */
    private void loadUserTeam(){
        ApiClient client = new ApiClient();
        client.requestUserTeam(tournamentId,matchId);
    }



    /**
     * Points responses whose matchKey differs from matchId are dropped; a matching one refills the
     * list, updates the display and schedules the next poll.
     */
    public void onLivePointsReceived(ArrayList<FC_UserTeamLiveScore> originalArray, String matchKey) {

        if(matchId.equals(matchKey)) {
            // pointsLoading is cleared before hideProgress so that it no longer holds any points
            // indicator; a score request still running can keep its own.
            pointsLoading = false;
            hideProgress(1);
            userTeamLiveScores.clear();
            userTeamLiveScores.addAll(originalArray);

            // If the team is already known the points are combined with it; otherwise the raw list
            // is shown and onUserTeamReceived does the combining later.
            if (teamsReceived) {
                updateUserTeamPoints();
            } else {
                fantasyPointsAdapter.replaceScores(userTeamLiveScores);
            }

            if (pointsHandler != null) {
                pointsHandler.removeCallbacks(pointsRunnable);
            }
            // On the first points result while the points tab is selected, the error layout gives
            // way to the points layout; later results leave the visibility alone.
            if (!liveScoreReceived && currentTab == 1) {
                errorLayout.setVisibility(View.GONE);
                playerPointsLayout.setVisibility(View.VISIBLE);
            }
            liveScoreReceived = true;
            if (!isLandscape) {
                pointsErrorText.setVisibility(View.GONE);
            }
            // Landscape always shows the points panel, whatever tab value is stored.
            if (isLandscape) {
                errorLayout.setVisibility(View.GONE);
                playerPointsLayout.setVisibility(View.VISIBLE);
            }

            // The old pending poll was removed above, so only this new one is queued; an interval
            // of 0 falls back to 100000 ms.
            pointsRunnable = new LiveScorePollRunnable(this);

            if(livePointsIntervalMs!=0){
                pointsHandler.postDelayed(pointsRunnable, livePointsIntervalMs);
            }else{
                pointsHandler.postDelayed(pointsRunnable, 100000);
            }
        }




    }


    /**
     * Stores the team and the captain picks, and saves the last argument as hasTeam. Points are
     * combined now only if they have already arrived, which covers the order where the team comes
     * second.
     */
    public void onUserTeamReceived(ArrayList<FC_UserTeamModel> userTeams,
                                String captain, String viceCaptain, boolean originalArray) {
        hasTeam = originalArray;
        this.userTeams.clear();
        this.userTeams.addAll(userTeams);
        captainId = captain;
        viceCaptainId = viceCaptain;
        if (liveScoreReceived) {
            updateUserTeamPoints();
        }
        // Set after the optional combine, so a points result that arrives later takes the combine
        // path in onLivePointsReceived.
        teamsReceived = true;
    }



    /**
     * Writes the match identifiers and team names into the saved-state bundle under the same keys
     * the arguments use.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tournamentId",tournamentId);
        outState.putString("thirdPartyMatchKey",thirdPartyMatchKey);
        outState.putString("matchId",matchId);
        outState.putString("rulesId",rulesId);
        outState.putSerializable("teamOneName",teamOneName);
        outState.putSerializable("teamTwoName",teamTwoName);

    }


    /**
     * Handles a scorecard result only when its match id equals thirdPartyMatchKey. It fills the
     * header texts, team names, flags and scores, rebuilds both scorecards, reschedules the poll
     * and reveals the right layout on the first result.
     */
    public void onLiveScorecardReceived(FC_LiveScorecardModel originalArray) {

        if(originalArray.getMatchId().equals(thirdPartyMatchKey)) {
            scoreLoading = false;
            gameStatus = originalArray.getGameStatus();
            matchNameText.setText(originalArray.getMatchTitle());


            // The info line depends on the status. "started" with no chase title shows the toss,
            // and "started" with a chase title shows that title. "completed" shows the completed
            // message, or else the description if non-empty, or else keeps the old text. Any other
            // status also keeps the previous text.
            if (originalArray.getGameStatus().equals("started") && (originalArray.getLivescore().getChase_Title() == null ||
                    originalArray.getLivescore().getChase_Title().length()==0)) {
                matchInfoText.setText(originalArray.getToss());
                if (!isLandscape) {
                    fullMatchInfoText.setText(originalArray.getToss());
                }
            }else if(originalArray.getGameStatus().equals("started")){
                matchInfoText.setText(originalArray.getLivescore().getChase_Title());
                if (!isLandscape) {
                    fullMatchInfoText.setText(originalArray.getLivescore().getChase_Title());
                }
            } else if (originalArray.getGameStatus().equals("completed")) {
                if(originalArray.getOtherMsgCompleted() == null || originalArray.getOtherMsgCompleted().length()==0) {
                    if (originalArray.getDescription() != null && originalArray.getDescription().length()!=0)
                    {
                        matchInfoText.setText(originalArray.getDescription());
                        if (!isLandscape) {
                            fullMatchInfoText.setText(originalArray.getDescription());
                        }
                    }
                }else{
                    matchInfoText.setText(originalArray.getOtherMsgCompleted());
                    if (!isLandscape) {
                        fullMatchInfoText.setText(originalArray.getOtherMsgCompleted());
                    }
                }
            }

            // The man of the match line is hidden when the name is null or empty.
            if (originalArray.getMomFullName() != null && originalArray.getMomFullName().length()!=0) {
                fullMatchMomText.setVisibility(View.VISIBLE);
                fullMatchMomText.setText("Man Of The Match : "
                        + originalArray.getMomFullName());
            } else {
                fullMatchMomText.setVisibility(View.GONE);
            }

            // The team now batting always goes in the first slot, so names and flags are swapped
            // when team two is batting.
            if (originalArray.getLivescore() != null) {
                if (originalArray.getLivescore().getCurrentBattingTeam()
                        .equals(originalArray.getTeam1().getTeamId())) {
                    team1NameText.setText(originalArray.getTeam1().getShortName());
                    team2NameText.setText(originalArray.getTeam2().getShortName());
                    imageLoader.loadImageNoStore(team1Flag, originalArray.getTeam1()
                            .getImageUrl());
                    imageLoader.loadImageNoStore(team2Flag, originalArray.getTeam2()
                            .getImageUrl());

                } else {
                    team1NameText.setText(originalArray.getTeam2().getShortName());
                    team2NameText.setText(originalArray.getTeam1().getShortName());
                    imageLoader.loadImageNoStore(team1Flag, originalArray.getTeam2()
                            .getImageUrl());
                    imageLoader.loadImageNoStore(team2Flag, originalArray.getTeam1()
                            .getImageUrl());
                }


                // Each score reads runs/wickets (overs), with 0 written for any empty part; for
                // example runs "54", wickets "" and overs "8" give "54/0 (8)".
                String team1Score = ""; //54/6 (8)
                String team2Score = ""; //54/6 (8)

                if (originalArray.getLivescore().getTeam1Runs().isEmpty()) {
                    team1Score = team1Score + "0" + "/";
                } else {
                    team1Score = team1Score + originalArray.getLivescore().getTeam1Runs() + "/";
                }
                if (originalArray.getLivescore().getTeam1Wickets().isEmpty()) {
                    team1Score = team1Score + "0" + " (";
                } else {
                    team1Score = team1Score + originalArray.getLivescore().getTeam1Wickets() + " (";
                }

                if (originalArray.getLivescore().getTeam1Overs().isEmpty()) {
                    team1Score = team1Score + "0" + ")";
                } else {
                    team1Score = team1Score + originalArray.getLivescore().getTeam1Overs() + ")";
                }

                if (originalArray.getLivescore().getTeam2Runs().isEmpty()) {
                    team2Score = team2Score + "0" + "/";
                } else {
                    team2Score = team2Score + originalArray.getLivescore().getTeam2Runs() + "/";
                }
                if (originalArray.getLivescore().getTeam2Wickets().isEmpty()) {
                    team2Score = team2Score + "0" + " (";
                } else {
                    team2Score = team2Score + originalArray.getLivescore().getTeam2Wickets() + " (";
                }

                if (originalArray.getLivescore().getTeam2Overs().isEmpty()) {
                    team2Score = team2Score + "0" + ")";
                } else {
                    team2Score = team2Score + originalArray.getLivescore().getTeam2Overs() + ")";
                }

                // The same batting check decides which score goes in the first slot, so each
                // slot's score matches the name and flag placed there.
                if (originalArray.getLivescore().getCurrentBattingTeam()
                        .equals(originalArray.getTeam1().getTeamId())) {
                    team1ScoreText.setText(team1Score);
                    team2ScoreText.setText(team2Score);
                } else {
                    team2ScoreText.setText(team1Score);
                    team1ScoreText.setText(team2Score);
                }

            }
            // After this step the live list holds exactly one model, the latest scorecard.
            liveScorecards.clear();
            liveScorecards.add(originalArray);
            liveScorecardAdapter.setModels(liveScorecards, isLandscape);

            buildFullScorecard(originalArray);
            // The pending score poll is replaced; an interval of 0 falls back to 50000 ms.
            if (scoreHandler != null) {
                scoreHandler.removeCallbacks(scoreRunnable);
            }
            scoreRunnable = new LiveScoreRefreshRunnable(this);

            if(liveScoreIntervalMs!=0){
                scoreHandler.postDelayed(scoreRunnable, liveScoreIntervalMs);
            }else{
                scoreHandler.postDelayed(scoreRunnable, 50000);
            }


            // On the first scorecard only, the error layout is hidden and the selected score tab's
            // layout is shown; on tab 1 the points view is left as it is.
            if (!liveScorecardReceived) {
                errorLayout.setVisibility(View.GONE);
                if (currentTab == 2) {
                    liveLayout.setVisibility(View.VISIBLE);
                    fullScorecardLayout.setVisibility(View.GONE);
                    playerPointsLayout.setVisibility(View.GONE);
                }
                if (currentTab == 3) {
                    fullScorecardLayout.setVisibility(View.VISIBLE);
                    liveLayout.setVisibility(View.GONE);
                    playerPointsLayout.setVisibility(View.GONE);
                }
            }
            if (isLandscape) {
                errorLayout.setVisibility(View.GONE);
                liveLayout.setVisibility(View.VISIBLE);
            }

            liveScorecardReceived = true;

            // Score progress is cleared only when a score view is visible; on the portrait points
            // tab no indicator is touched here.
            if (currentTab == 2 || currentTab == 3 || isLandscape) {
                hideProgress(2);
            }

        }
    }

    /**
     * Flattens every innings flagged for display into rows in a fixed order: a fixture row with
     * the side's name and runs/wickets (overs), a batting header, one row per batsman, a totals
     * row, a bowling header and one row per bowler. Hidden innings add nothing, and with no
     * displayed innings the adapter receives an empty list.
     */
    private void buildFullScorecard(FC_LiveScorecardModel scoreDetail) {
        fullScorecards.clear();

        for (int i = 0; i < scoreDetail.getInnings().size(); i++) {
            if(scoreDetail.getInnings().get(i).isDisplay()) {

            FC_FullScorecardModel fixtureModel = new FC_FullScorecardModel();
            fixtureModel.setType(TYPE_FIXTURE);
            // The innings counts as team one's when its team id matches; every other id is labeled
            // with team two's name, giving text such as the team name followed by 154/6 (20).
            if (scoreDetail.getInnings().get(i).getTeamId().equals(scoreDetail.getTeam1().getTeamId())) {
                fixtureModel.setScore(scoreDetail.getTeam1().getName() + " " +
                        scoreDetail.getInnings().get(i).getRuns() + "/" +
                        scoreDetail.getInnings().get(i).getWickets() + " (" +
                        scoreDetail.getInnings().get(i).getOvers() + ")");
            } else {
                fixtureModel.setScore(scoreDetail.getTeam2().getName() + " " +
                        scoreDetail.getInnings().get(i).getRuns() + "/" +
                        scoreDetail.getInnings().get(i).getWickets() + " (" +
                        scoreDetail.getInnings().get(i).getOvers() + ")");
            }

            fixtureModel.setInnings(TYPE_FIRST_INNINGS);
            fullScorecards.add(fixtureModel);

            FC_FullScorecardModel batsmenHeaderModel = new FC_FullScorecardModel();
            batsmenHeaderModel.setType(TYPE_BATSMAN_HEADER);
            fullScorecards.add(batsmenHeaderModel);

            for (int j = 0; j < scoreDetail.getInnings().get(i).getBatting().size(); j++) {
                FC_FullScorecardModel batsmenModel = new FC_FullScorecardModel();
                batsmenModel.setType(TYPE_BATSMAN);

                batsmenModel.setPlayerName(scoreDetail.getInnings().get(i)
                        .getBatting().get(j).getFullName());
                // An empty dismissal string means the batsman is still in, and the row shows "not
                // out" instead.
                if (!scoreDetail.getInnings().get(i).getBatting().get(j)
                        .getDismissed().equals("")) {
                    batsmenModel.setDismissed(scoreDetail.getInnings().get(i)
                            .getBatting().get(j).getDismissed());
                } else {
                    batsmenModel.setDismissed("not out");
                }
                batsmenModel.setRuns(scoreDetail.getInnings().get(i).getBatting()
                        .get(j).getRuns());
                batsmenModel.setBalls(String.valueOf(scoreDetail.getInnings().get(i)
                        .getBatting().get(j).getBalls()));
                batsmenModel.setFours(String.valueOf(scoreDetail.getInnings().get(i)
                        .getBatting().get(j).getFours()));
                batsmenModel.setSixes(String.valueOf(scoreDetail.getInnings().get(i)
                        .getBatting().get(j).getSixes()));
                batsmenModel.setStrikeRate(String.valueOf(scoreDetail.getInnings()
                        .get(i).getBatting().get(j).getStrikeRate()));

                fullScorecards.add(batsmenModel);
            }

            FC_FullScorecardModel totalModel = new FC_FullScorecardModel();
            // The totals row uses the TYPE_FIRST_INNINGS_BOWLING type and carries the innings'
            // wickets, overs, runs and extras rather than one player's figures.
            totalModel.setType(TYPE_FIRST_INNINGS_BOWLING);
            totalModel.setTotalWickets(scoreDetail.getInnings().get(i)
                    .getWickets());
            totalModel.setTotalOvers(scoreDetail.getInnings().get(i).getOvers());
            totalModel.setTotalRuns(scoreDetail.getInnings().get(i).getRuns());
            totalModel.setExtra(scoreDetail.getInnings().get(i).getExtras());
            fullScorecards.add(totalModel);

            FC_FullScorecardModel bowlerHeaderModel = new FC_FullScorecardModel();
            bowlerHeaderModel.setType(TYPE_BOWLER_HEADER);
            fullScorecards.add(bowlerHeaderModel);

            for (int j = 0; j < scoreDetail.getInnings().get(i).getBowling().size(); j++) {
                FC_FullScorecardModel bowlerModel = new FC_FullScorecardModel();
                bowlerModel.setType(TYPE_BOWLER);

                bowlerModel.setPlayerName(scoreDetail.getInnings().get(i)
                        .getBowling().get(j).getFullName());
                bowlerModel.setOvers(scoreDetail.getInnings().get(i).getBowling()
                        .get(j).getOvers());
                bowlerModel.setMaidens(scoreDetail.getInnings().get(i).getBowling()
                        .get(j).getMaiden());
                bowlerModel.setRunsConceded(String.valueOf(scoreDetail.getInnings()
                        .get(i).getBowling().get(j).getRunsConceded()));
                bowlerModel.setWickets(scoreDetail.getInnings().get(i).getBowling()
                        .get(j).getWickets());
                bowlerModel.setEconomyRate(String.valueOf(scoreDetail.getInnings()
                        .get(i).getBowling().get(j).getEconomy()));

                fullScorecards.add(bowlerModel);
            }
        }
        }

            // The display mode is set before the items are replaced.
            fullScorecardAdapter.setDisplayMode(DISPLAY_FIRST_INNINGS);
            fullScorecardAdapter.replaceItems(fullScorecards);


    }


    /**
     * Combines the raw points with the team: each entry found in userTeams by id is typed and
     * counted. The captain's points are tripled and the vice captain's doubled, both stored back
     * into the entry, and every found player adds to the total. Captain "12", vice captain "5" and
     * another "4" give 36 + 10 + 4 = 50. Points strings must be integers, since parseInt throws
     * otherwise.
     */
    private void updateUserTeamPoints() {

        int totalPoint = 0;
        int pointsCalculated = 0;

        for (int i = 0; i < userTeamLiveScores.size(); i++) {
            boolean found = false;
            // A linear search for each scored player; the break stops at the first team entry with
            // the same id, so a repeated team entry is counted once.
            for (int j = 0; j < userTeams.size(); j++) {
                if (userTeamLiveScores.get(i).getPlayerId()
                        .equals(userTeams.get(j).getPlayerId())) {
                    found = true;
                    pointsCalculated++;

                    // captain scores triple, vice captain double
                    if (captainId.equals(userTeamLiveScores.get(i).getPlayerId())) {
                        userTeamLiveScores.get(i).setType(3);

                        totalPoint = totalPoint
                                + (Integer.parseInt(userTeamLiveScores.get(i).getPoints()) * 3);

                        userTeamLiveScores
                                .get(i)
                                .setPoints(""
                                        + (Integer.parseInt(userTeamLiveScores
                                        .get(i).getPoints()) * 3));

                    } else if (viceCaptainId.equals(userTeamLiveScores.get(i).getPlayerId())) {
                        userTeamLiveScores.get(i).setType(TYPE_FANTASY_POINTS);
                        totalPoint = totalPoint
                                + (Integer.parseInt(userTeamLiveScores.get(i).getPoints()) * 2);
                        userTeamLiveScores
                                .get(i)
                                .setPoints(""
                                        + (Integer.parseInt(userTeamLiveScores
                                        .get(i).getPoints()) * 2));

                    } else {
                        userTeamLiveScores.get(i).setType(TYPE_FANTASY_PLUS_POINTS);
                        totalPoint = totalPoint
                                + Integer.parseInt(userTeamLiveScores.get(i).getPoints());
                    }

                    break;
                }

            }

            // Scored players outside the team keep their points unchanged and add nothing to the
            // total.
            if (!found) {
                userTeamLiveScores.get(i).setType(
                        TYPE_FANTASY_PLUS_POINTS_NOT_IN_TEAM);
            }
        }

        // With no matched players the availability message appears and the total layout stays as
        // it was; otherwise the sum is shown.
        if (pointsCalculated == 0) {

            teamAvailabilityText.setVisibility(View.VISIBLE);
            teamAvailabilityText
                    .setText("You squad doesn't have any player from the 2 teams playing the match");
        } else {

            totalPointsLayout.setVisibility(View.VISIBLE);
            totalPointsText.setText(String.valueOf(totalPoint));
        }

        // Checked last, so that without a team this message replaces the no-players text.
        if (!hasTeam) {
            teamAvailabilityText.setVisibility(View.VISIBLE);
            teamAvailabilityText.setText("You haven't created team for this match");
        }

        // The adapter receives the retyped list in both cases.
        fantasyPointsAdapter.replaceScores(userTeamLiveScores);
    }

    /**
     * Handles a failed request by its codes. The first branch shows an inline points error, and
     * the second clears the score request's progress. Then, when isSendErrorLog is true or
     * getDisplayLogs is false, the error is logged and shown by a retry dialog, the cancellation
     * screen or a toast; otherwise the user is offered a dialog to send logs.
     */
    public void onApiError(MatchSummary errorDetail,String requestId,Boolean isSendErrorLog) {

        SharePrefs helper = new SharePrefs(context);

        Boolean showErrorMsg = true;
        // With minValue 258 and any maxValue but 406, the message goes into the points error text
        // and liveScoreReceived is set, so later progress calls treat points as loaded;
        // showErrorMsg is cleared to suppress the toast below.
        if (errorDetail.minValue == 258
                && errorDetail.maxValue != 406) {
            pointsLoading = false;
            liveScoreReceived =true;
            playerPointsLayout.setVisibility(View.VISIBLE);
            pointsErrorText.setText(errorDetail.description);
            pointsErrorText.setVisibility(View.VISIBLE);
            hideProgress(1);
            showErrorMsg=false;


        }else if(errorDetail.minValue == 261){
            // minValue 261 ends the score request's loading state and clears its progress.
            scoreLoading=false;
            hideProgress(2);
        }
        if(isSendErrorLog || !helper.getDisplayLogs()) {

            // The loading dialog is kept when minValue is 262 and dismissed for every other code.
            if(errorDetail.minValue!=262) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            Logger.logError(
                    "FC_LiveScoreFragment",
                    "error title :"
                            + errorDetail.name);
            Logger.logError(
                    "FC_LiveScoreFragment",
                    "error message :"
                            + errorDetail.description);
            Logger.logError(
                    "FC_LiveScoreFragment",
                    "requestId : "
                            + errorDetail.minValue);

            // Either timeout title opens a retry dialog. A match-cancelled title with maxValue 406
            // replaces the tabs and content with the error text. Anything else becomes a centered
            // long toast, unless the points branch suppressed it.
            if (errorDetail.name.equals(context.getResources().getString(R.string.connection_timeout_error_title)) ||
                    errorDetail.name.equals(getResources().getString(R.string.socket_timeout_error_title))) {
                showRetryDialog(errorDetail.name, errorDetail.description, context.getResources().getString(R.string.retry), context.getResources().getString(R.string.cancel));
            }else if (errorDetail.name.equals(context.getResources().getString(R.string.match_cancelled)) && errorDetail.maxValue == 406) {
                // The tab strip exists only in portrait.
                if(!isLandscape){
                    liveScoreTabLayout.setVisibility(View.GONE);
                }
                liveLayout.setVisibility(View.GONE);
                playerPointsLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorLiveScoreText.setVisibility(View.VISIBLE);
                errorLiveScoreText.setText(errorDetail.description);

            }else {

                Toast toast = Toast.makeText(context, errorDetail.description, Toast.LENGTH_LONG);

                toast.setGravity(Gravity.CENTER, 0, 0);

                if (showErrorMsg) {
                    toast.show();
                }
            }
        }else{
            // Same dialog rule as above, applied before offering to send logs with the request id
            // and the error.
            if(errorDetail.minValue!=262) {

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            showSendLogsDialog(
                    context.getResources()
                            .getString(R.string.send_logs_title),
                    context.getResources()
                            .getString(R.string.send_logs_message),
                    context.getResources()
                            .getString(R.string.send_logs_yes),
                    context.getResources().getString(R.string.send_logs_no),requestId,errorDetail);
        }

    }

    /**
     * Two-button dialog: the positive listener is built with this fragment and the retry label,
     * the negative one with the fragment only.
     */
    private void showRetryDialog(String title,String message,String labelOne, String labelTwo) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message)
                .setPositiveButton(labelOne, new RetryDialogClickListener(this,labelOne))
                .setNegativeButton(labelTwo, new CancelDialogClickListener(this));
        builder.create().show();
    }

    /**
     * Offers to send logs: the positive listener is built with the label, the error and the
     * request id, and the neutral one with this fragment only.
     */
    private void showSendLogsDialog(String title,String message,String labelOne, String labelTwo,String requestId,MatchSummary errorDetail) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message)
                .setPositiveButton(labelOne, new SendLogsDialogClickListener(this,labelOne,errorDetail,requestId))
                .setNeutralButton(labelTwo, new DismissErrorClickListener(this));
        builder.create().show();
    }


    /**
     * Sends one error report through ApiClient, adding device details built from " OS Version : "
     * with the os.version property, " API Level : " with the SDK level and " Model : " with the
     * device model, joined in that order.
     */
    void sendErrorReport(String title,String message,String requestId,int errorCode){
            String errorDisplayMsg = null;
                String errorData[] = {" OS Version : "
                        + System.getProperty("os.version"),
                        " API Level : " + Build.VERSION.SDK_INT,
                        " Model : " + Build.MODEL};
                errorDisplayMsg = errorData[0] + errorData[1] + errorData[2];
            ApiClient client = new ApiClient();
            client.sendErrorLog(title,message,requestId,errorCode,errorDisplayMsg);
    }


    /**
     * Landscape-only bar for the scorecard request; callers check isLandscape because this view is
     * null in portrait.
     */
    private void setLivescoreProgress(boolean show) {
        if (show) {
            livescoreProgress.setVisibility(View.VISIBLE);
        } else {
            livescoreProgress.setVisibility(View.GONE);
        }

    }

    /**
     * Landscape-only bar for the points request, guarded the same way by its callers.
     */
    private void setFantasyProgress(boolean show) {
        if (show) {
            fantasyPointsProgress.setVisibility(View.VISIBLE);
        } else {
            fantasyPointsProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads what the current tab shows: tab 1 reloads points, any other tab reloads the
     * scorecard, and landscape on tab 1 reloads both. Passing true makes offline attempts show a
     * toast.
     */
    public void refresh(){

        if(currentTab==1) {
            loadLivePoints(true);
        }
        if(currentTab!=1 || isLandscape) {
            loadLiveScore(true);
        }
        showProgress(currentTab);

    }

    /**
     * Removes both pending polls so that no request starts while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (scoreHandler != null) {
            scoreHandler.removeCallbacks(scoreRunnable);
        }

        if(pointsHandler != null) {
            pointsHandler.removeCallbacks(pointsRunnable);
        }
    }

    /**
     * The loading flags are reset because a request still in flight when paused no longer counts
     * for progress; each stream then either resumes polling or loads at once.
     */
    @Override
    public void onResume() {
        super.onResume();

        scoreLoading = false;
        pointsLoading = false;


        // With a scorecard already shown and the activity allowing it, the existing poll is
        // reposted with a fixed 50000 ms delay instead of the configured interval; otherwise the
        // scorecard loads now.
        if (liveScorecardReceived && ((FC_HomeActivity) context).shouldResumeRefresh()) {
                scoreHandler.postDelayed(scoreRunnable, 50000);

        } else {
            loadLiveScore(true);
        }


        // Points also need pointsRunnable, which stays null until the first points result; this
        // repost uses a fixed 100000 ms delay.
        if (liveScoreReceived && pointsRunnable != null && ((FC_HomeActivity) context).shouldResumeRefresh()) {
                pointsHandler.postDelayed(pointsRunnable, 100000);

        } else {
            loadLivePoints(true);
        }
        // Called after both loads so that it sees the flags they set.
        showProgress(currentTab);
    }

    /**
     * Only turns indicators on; hideProgress turns them off, and the argument shadows the field.
     * For each stream the tab shows, loading before any result opens the blocking dialog, and
     * loading after a result shows the landscape inline bar or the portrait activity bar. For
     * example, portrait, tab 2, with scoreLoading true and a scorecard already received, shows
     * only the activity bar.
     */
    void showProgress(int currentTab) {
        boolean progressPoints = false;
        boolean progressScore = false;
        boolean progressHomeActivity = false;
        boolean progressDialog = false;

        if (currentTab == 1 || isLandscape) {
            if (this.pointsLoading && !liveScoreReceived) {
                progressPoints = false;
                progressHomeActivity = false;
                progressDialog = true;
            } else if (this.pointsLoading) {
                if (isLandscape) {
                    progressPoints = true;
                } else {
                    progressHomeActivity = true;
                }
            }
        }

        if (currentTab == 2 || currentTab == 3 || isLandscape) {
            if (scoreLoading && !liveScorecardReceived) {
                progressDialog = true;
            } else if (scoreLoading) {
                if (!isLandscape) {
                    progressHomeActivity = true;
                } else {
                    progressScore = true;
                }
            }
        }
        // The dialog opens only if it is not already showing, so both streams asking for it share
        // one dialog.
        if (progressDialog && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        if (progressHomeActivity) {
            ((FC_HomeActivity) context).setProgressVisible(true);
        }
        if (progressPoints && isLandscape) {
            setFantasyProgress(true);
        }
        if (progressScore && isLandscape) {
            setLivescoreProgress(true);
        }
    }

    /**
     * Starts by marking every indicator for hiding, then unmarks any that a stream covered by the
     * tab still needs. Landscape example: points have just finished while a later scorecard
     * request runs; progressScore and progressHomeActivity are cleared, so the points bar and any
     * dialog go while the score bar stays.
     */
    void hideProgress(int currentTab) {
        boolean progressPoints = true;
        boolean progressScore = true;
        boolean progressHomeActivity = true;
        boolean progressDialog = true;

        if (currentTab == 1 || isLandscape) {
            if (this.pointsLoading && !liveScoreReceived) {
                progressPoints = true;
                progressHomeActivity = true;
                progressDialog = false;
            } else if (this.pointsLoading) {
                if (isLandscape) {
                    progressPoints = false;
                } else {
                    progressHomeActivity = false;
                }
            }
        }

        if (currentTab == 2 || currentTab == 3 || isLandscape) {
            if (scoreLoading && !liveScorecardReceived) {
                progressDialog = false;
                progressScore = true;
            } else if (scoreLoading) {
                progressScore = false;
                progressHomeActivity = false;
            }
        }
        if (progressDialog && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        // The activity progress bar is only touched in portrait, and the inline bars only in
        // landscape.
        if (progressHomeActivity && !isLandscape) {
            ((FC_HomeActivity) context).setProgressVisible(false);
        }
        if (progressPoints && isLandscape) {
            setFantasyProgress(false);
        }
        if (progressScore && isLandscape) {
            setLivescoreProgress(false);
        }
    }

    /**
     * Fetches only what the chosen tab needs and does not have yet. On tab 1 that is the points,
     * unless they are loading or have already arrived, plus the team if it is still missing. On
     * tabs 2 and 3 it is the scorecard, if none has arrived.
     */
    void loadMissingData(int currentTab) {
        if (!pointsLoading && !liveScoreReceived && currentTab == 1) {
            loadLivePoints(true);
        }

        if (!teamsReceived && currentTab == 1) {
            loadUserTeam();
        }

        if (!liveScorecardReceived && (currentTab == 2 || currentTab == 3)) {
            loadLiveScore(true);
        }
    }







}
