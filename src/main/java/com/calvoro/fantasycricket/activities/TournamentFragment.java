/*
 * Hosts the tournament tab and swaps its sub-screens in and out of one FrameLayout: the home list,
 * menu, manage team, leaderboard, winner board, leagues, stats, rules, results, budget, fixtures,
 * team and chat screens. Each is added with replace() on the same FragmentManager that holds this
 * fragment, under a fixed tag, with a back-stack entry named by its class. FC_HomeActivity
 * registers this object in onCreateView and then calls the many update, refresh and handle methods
 * as network results and UI events arrive. Each call is passed on only to whichever sub-screen the
 * Shown or Attached checks find, and is otherwise dropped. Pending notifications reach it through
 * static fields on FC_HomeActivity, which updateTournaments reads and clears once the tournament
 * list has loaded. handleBackPress asks the visible screen first and then sets the activity's
 * menus before popping.
 */
package com.calvoro.fantasycricket.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.AnalyticsEvents;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.fragments.BudgetFragment;
import com.calvoro.fantasycricket.fragments.FixturesFragment2;
import com.calvoro.fantasycricket.fragments.HomeTournamentFragment;
import com.calvoro.fantasycricket.fragments.LeaderboardFragment;
import com.calvoro.fantasycricket.fragments.LeaderboardWinnerFragment;
import com.calvoro.fantasycricket.fragments.LeagueFragment;
import com.calvoro.fantasycricket.fragments.ManageTeamFragment;
import com.calvoro.fantasycricket.fragments.MatchResultFragment;
import com.calvoro.fantasycricket.fragments.MatchResultFragment2;
import com.calvoro.fantasycricket.fragments.PrivateChatFragment;
import com.calvoro.fantasycricket.fragments.PublicLeagueFragment;
import com.calvoro.fantasycricket.fragments.RetryFragment;
import com.calvoro.fantasycricket.fragments.RulesFragment;
import com.calvoro.fantasycricket.fragments.TournamentMenuFragment;
import com.calvoro.fantasycricket.fragments.ViewStatsFragment;
import com.calvoro.fantasycricket.model.FC_BudgetModel;
import com.calvoro.fantasycricket.model.FC_FantasyFriendsModel;
import com.calvoro.fantasycricket.model.FC_InviteFriendsListModel;
import com.calvoro.fantasycricket.model.FC_LeaderBoardResultModel;
import com.calvoro.fantasycricket.model.FC_LeagueMaster;
import com.calvoro.fantasycricket.model.FC_MatchResultModel;
import com.calvoro.fantasycricket.model.FC_PlayerInfoModel;
import com.calvoro.fantasycricket.model.FC_PlayerStatsModel;
import com.calvoro.fantasycricket.model.FC_PrivateChatModel;
import com.calvoro.fantasycricket.model.FC_SingleFixture;
import com.calvoro.fantasycricket.model.FC_SingleLeaderBoard;
import com.calvoro.fantasycricket.model.FC_SinglePlayer;
import com.calvoro.fantasycricket.model.FC_SingleTournament;
import com.calvoro.fantasycricket.model.FC_Single_UserTeam;
import com.calvoro.fantasycricket.model.FC_StatsModel;
import com.calvoro.fantasycricket.model.FC_UserTeamModel;
import com.calvoro.fantasycricket.parser.MatchDetails;
import com.calvoro.fantasycricket.parser.MatchInfo;
import com.calvoro.fantasycricket.response_classes.FC_Rules;
import com.calvoro.fantasycricket.response_classes.MatchSummary;
import com.parse.ParseObject;

import java.util.ArrayList;

/**
 * Holds one field per sub-screen, overwritten whenever that screen is opened again, so each field
 * points at the newest instance. The Shown and Attached checks compare that instance with the
 * manager's current list.
 */
public class TournamentFragment extends Fragment {
    /**
     * Captured in onCreateView and used to begin every transaction here, so no navigation method
     * may run before onCreateView.
     */
    private FragmentManager fragmentManager;
    private FrameLayout tournamentFrame;
    /**
     * Scratch slot for the transaction being built. Each navigation step overwrites it with
     * beginTransaction() before use, so nothing carries over between calls.
     */
    private FragmentTransaction transaction;
    /**
     * Set only by the paths that open a menu. onCreate does not look it up by tag, so after a
     * restore it stays null until one of those paths runs, and updateTournaments skips the menu
     * refresh until then.
     */
    private TournamentMenuFragment tournamentMenuFragment;
    private ManageTeamFragment manageTeamFragment;
    private LeaderboardFragment leaderboardFragment;
    private LeagueFragment leagueFragment;
    private ViewStatsFragment viewStatsFragment;
    private MatchResultFragment matchResultFragment;
    private RulesFragment rulesFragment;
    private BudgetFragment homeBudgetFragment;
    private RetryFragment refreshFragment;
    private FixturesFragment2 tourFixtureFragment;
    private MatchResultFragment2 teamFragment;
    private PrivateChatFragment privateChatFragment;
    private LeaderboardWinnerFragment winnerFragment;
    private PublicLeagueFragment publicLeagueFragment;
    private HomeTournamentFragment hometourFragment;
    private Context context;
    /**
     * Id from the last selectTournament call, or the one restored in onCreate. The league and
     * winner refreshes send it with their requests and pass null while it is unset.
     */
    private String tournamentId;
    /**
     * Copy of the latest list given to updateTournaments. addAll copies the element references, so
     * the selected flags rewritten here change the same objects the caller holds.
     */
    private final ArrayList<FC_SingleTournament> tournaments = new ArrayList<>();
    /**
     * Becomes true after the first updateTournaments call and is saved. A recreated fragment then
     * knows the list had already loaded and puts the home tab back.
     */
    private boolean tournamentResponse;
    private final GoogleAnalyticsTracker analytics = new GoogleAnalyticsTracker();

    /**
     * Android recreates fragments through this public no-argument constructor. State therefore
     * comes back from the saved Bundle, not from constructor arguments.
     */
    public TournamentFragment() {
        tournamentResponse = false;
    }

    /**
     * Gives the back-stack entry name for a screen. Every instance of one screen class shares that
     * name, so popBackStack(name, 0) returns to the newest entry of that class and keeps it on
     * top.
     */
    public final String getClassName(Object obj) {
        return obj.getClass().getName();
    }

    /**
     * Passed on only while the manage team screen is visible. Most forwarders here follow the same
     * pattern: a result for a hidden or removed screen is dropped.
     */
    public void refreshManageTeam() {
        if (isManageTeamShown()) {
            manageTeamFragment.addFirstPlayer();
        }
    }

    public void resumeManageTeam() {
        if (isManageTeamShown()) {
            manageTeamFragment.restoreSelectedTeam();
        }
    }

    /**
     * This getter and the layout getters below read manageTeamFragment without any visibility
     * check. The caller must know the manage team screen exists; with the field null they throw
     * NullPointerException.
     */
    public String getFirstImageUrl() {
        return manageTeamFragment.getFirstImageUrl();
    }

    public int getTransferAreaRight() {
        return manageTeamFragment.getTransferAreaRight();
    }

    public int getTransferAreaBottom() {
        return manageTeamFragment.getTransferAreaBottom();
    }

    public int getPlayerListTop() {
        return manageTeamFragment.getPlayerListTop();
    }

    public int getPlayerListLeft() {
        return manageTeamFragment.getPlayerListLeft();
    }

    public int getSelectedListTop() {
        return manageTeamFragment.getSelectedListTop();
    }

    public int getSelectedListRight() {
        return manageTeamFragment.getSelectedListRight();
    }

    /**
     * Also unguarded. It clears the selection on whatever manage team instance the field holds,
     * even one no longer in the manager.
     */
    public void resetManageTeam() {
        manageTeamFragment.clearSelection();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Stored once here. Every FC_HomeActivity cast through context and the analytics setup
        // below use it.
        context = getActivity();
        // Read back under the key written in onSaveInstanceState. On a fresh start it stays null until
        // selectTournament sets it.
        if (bundle != null) {
            tournamentId = bundle.getString("TournamentId");
        }
        // Initialised before any screen can open, because trackScreen sends through this tracker.
        analytics.initialize(context);
        // restored from a saved state
        if (bundle != null) {
            // assign the instance of the fragments to avoid null
            hometourFragment = (HomeTournamentFragment) getFragmentManager()
                    .findFragmentByTag("hometourFrag");
            // Each tag matches the one passed to replace() by the opening methods, so these fields
            // point at the instances the system restored. A screen that was never opened yields
            // null, which the Shown and Attached checks treat as absent.
            manageTeamFragment = (ManageTeamFragment) getFragmentManager()
                    .findFragmentByTag("manageTeamFrag");
            viewStatsFragment = (ViewStatsFragment) getFragmentManager()
                    .findFragmentByTag("viewStatsFrag");
            matchResultFragment = (MatchResultFragment) getFragmentManager()
                    .findFragmentByTag("matchResultFrag");
            rulesFragment = (RulesFragment) getFragmentManager()
                    .findFragmentByTag("rulesFrag");
            leagueFragment = (LeagueFragment) getFragmentManager()
                    .findFragmentByTag("leagueFrag");
            publicLeagueFragment = (PublicLeagueFragment) getFragmentManager()
                .findFragmentByTag("publicLeagueFrag");
            homeBudgetFragment = (BudgetFragment) getFragmentManager()
                    .findFragmentByTag("homeBudgetFrag");
            tourFixtureFragment = (FixturesFragment2) getFragmentManager()
                    .findFragmentByTag("tourFixtureFrag");
            teamFragment = (MatchResultFragment2) getFragmentManager()
                    .findFragmentByTag("teamFrag");
            leaderboardFragment = (LeaderboardFragment) getFragmentManager()
                    .findFragmentByTag("leaderboardFrag");
            winnerFragment = (LeaderboardWinnerFragment) getFragmentManager()
                    .findFragmentByTag("winnerFrag");
            refreshFragment = (RetryFragment) getFragmentManager()
                    .findFragmentByTag("refreshFragment");
            privateChatFragment = (PrivateChatFragment) getFragmentManager()
                    .findFragmentByTag("privateChatFrag");
            // Kept for the next save, so a second recreation sees the same flag.
            tournamentResponse = bundle.getBoolean("isTournamentResponse");
            if (bundle.getBoolean("isTournamentResponse")) {
                if (hometourFragment == null) {
                    // A freshly built instance is not in the manager's list, so the check below
                    // calls showTab(0) whenever no home list was found by tag.
                    hometourFragment = new HomeTournamentFragment();
                }
                if (!getFragmentManager().getFragments().contains(hometourFragment)) {
                    // set the home screen tab
                    ((FC_HomeActivity) context).showTab(0);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the container layout. Because every sub-screen goes into frame_tournament by
        // replace(), only one of them sits in it at a time.
        View v = inflater.inflate(R.layout.fragment_tournament, container, false);
        tournamentFrame = (FrameLayout) v.findViewById(R.id.frame_tournament);
        // context must already be set by onCreate, and the host must be FC_HomeActivity, since this
        // cast and most methods here depend on it.
        fragmentManager = getFragmentManager();
        // register in the main activity
        ((FC_HomeActivity) context).setTournamentFragment(this);
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // super runs first so the framework stores the fragment's own state, then the two values
        // are added.
        super.onSaveInstanceState(outState);
        // The keys "isTournamentResponse" and "TournamentId" must match the reads in onCreate.
        outState.putBoolean("isTournamentResponse", tournamentResponse);
        // With no tournament chosen the key is left out, and the read in onCreate then returns
        // null.
        if (tournamentId != null) {
            outState.putString("TournamentId", tournamentId);
        }
    }

    /**
     * Pushes the loaded team header values into the manage team screen; they are dropped when that
     * screen is not visible.
     */
    public void updateTeamDetails(String managerId, String teamName,
                                  String tagLine, String points, String awayPoints,
                                  String rank, String pushUpdates, String boostStatus) {
        if (isManageTeamShown()) {
            manageTeamFragment.createTeam(managerId, teamName, tagLine, points,
                    awayPoints, rank, pushUpdates, boostStatus);
        }
    }

    /**
     * On tablets only a visible league screen gets the join result. On phones a visible league
     * screen wins, otherwise a public league screen that is merely attached receives it. Both
     * receive the stored tournamentId.
     */
    public void notifyLeagueUpdate(String request, String leagueId, String newName) {
        if (FC_HomeActivity.isTablet) {
            if (isLeagueShown()) {
                leagueFragment.requestJoinLeague(tournamentId, request, leagueId, newName);
            }
        } else {
            if (isLeagueShown()) {
                leagueFragment.requestJoinLeague(tournamentId, request, leagueId, newName);
            } else if (isPublicLeagueAttached()) {
                publicLeagueFragment.requestLeagueJoin(tournamentId, request, leagueId, newName);
            }
        }
    }

    /**
     * Example: with FC_HomeActivity.tournamentId set to t1 and a list holding t1 and t2, t1 is
     * flagged selected, t2 is cleared and homeTour becomes t1. The home list is then refreshed or
     * pushed, and the pending notification type decides whether a leaderboard or a team screen
     * opens.
     */
    public void updateTournaments(ArrayList<FC_SingleTournament> temp) {
        tournaments.clear();
        tournaments.addAll(temp);
        FC_SingleTournament homeTour = null;
        // A pending notification id takes priority over the home list's own selection. An empty
        // string counts as no id.
        if (FC_HomeActivity.tournamentId != null &&
                !FC_HomeActivity.tournamentId.equals("")) {
            for (int s = 0; s < tournaments.size(); s++) {
                if (tournaments.get(s).getTournamentId()
                        .equals(FC_HomeActivity.tournamentId)) {
                    tournaments.get(s).setSelected(true);
                    homeTour = tournaments.get(s);
                } else {
                    tournaments.get(s).setSelected(false);
                }
            }
        } else if (hometourFragment != null &&
                getFragmentManager().getFragments().contains(hometourFragment)) {
            // With no notification id, the selection already made in an attached home list is
            // carried onto the new objects by matching tournament ids.
            homeTour = hometourFragment.getSelectedTournament();
            for (int s = 0; s < tournaments.size(); s++) {
                if (tournaments.get(s).getTournamentId()
                        .equals(homeTour.getTournamentId())) {
                    tournaments.get(s).setSelected(true);
                } else {
                    tournaments.get(s).setSelected(false);
                }
            }
        }

        // On the first call no home list exists yet, so one is built from the fresh list; later
        // calls reuse it.
        if (hometourFragment == null) {
            hometourFragment = HomeTournamentFragment
                    .newInstance(tournaments);
        }
        // An attached home list is updated in place. Otherwise it is put into the frame under its
        // tag, so onCreate can find it again after a restore.
        if (hometourFragment != null &&
                getFragmentManager().getFragments().contains(hometourFragment)) {
            hometourFragment.updateTournaments(tournaments);
        } else {
            if (hometourFragment != null &&
                    !getFragmentManager().getFragments().contains(hometourFragment)) {
                transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_top,
                        R.anim.slide_out_right, R.anim.slide_in_right,
                        R.anim.slide_out_left);
                transaction.replace(tournamentFrame.getId(), hometourFragment,
                        "hometourFrag");
                transaction.addToBackStack(getClassName(hometourFragment));
                // commitAllowingStateLoss lets this run even after the activity has saved its
                // state, where commit() would throw IllegalStateException. In exchange, the change
                // can be lost if the activity is then recreated.
                transaction.commitAllowingStateLoss();
            }
        }
        // Phones also refresh an attached menu with the selected tournament. When homeTour is
        // null, for example because no tournament matched a pending id, the menu keeps its old
        // tournament.
        if (!FC_HomeActivity.isTablet) {
            if (tournamentMenuFragment != null &&
                    getFragmentManager().getFragments().contains(tournamentMenuFragment) &&
                    homeTour != null) {
                tournamentMenuFragment.refreshTournament(homeTour);
            }
        }


        if (FC_HomeActivity.tournamentId != null &&
                !FC_HomeActivity.tournamentId.equals("")) {
            if (FC_HomeActivity.notificationType != null &&
                    (FC_HomeActivity.notificationType.equals("updatesInLeaderBoard")
                    || FC_HomeActivity.notificationType.equals("top20Users"))) {
                // open the leaderboard screen
                openLeaderboardNotification(FC_HomeActivity.tournamentId);
                // Both statics are cleared so that a later list update does not reopen the
                // leaderboard.
                FC_HomeActivity.notificationType = "";
                FC_HomeActivity.tournamentId = null;
            } else if ("preMatchAlert".equals(FC_HomeActivity.notificationType)) {
                // a pre-match alert opens its team once and keeps its tournament selected
                openNotificationTournament(FC_HomeActivity.tournamentId);
                FC_HomeActivity.notificationType = "";
            }
        }
        // Set even for an empty list, since it records that a response arrived rather than that
        // the response had content.
        tournamentResponse = true;
    }

    /**
     * Needs hometourFragment to be non-null. That holds once updateTournaments has run, or once
     * onCreate has restored with the response flag set.
     */
    public void setTournaments(ArrayList<FC_SingleTournament> temp) {
        hometourFragment.showTournaments(temp);
    }

    public void setLeaderboardRefreshing(boolean progress) {
        if (isLeaderboardShown()) {
            leaderboardFragment.setRefreshing(progress);
        }
    }

    public void setLeagueRefreshing(boolean refresh) {
        if (isLeagueShown()) {
            leagueFragment.setContentVisible(refresh);
        }
    }

    /**
     * The two screens are checked separately, so each visible one receives the flag.
     */
    public void setLeagueAndPublicRefreshing(boolean refresh) {
        if (isLeagueShown()) {
            leagueFragment.setContentVisible(refresh);
        }
        if (isPublicLeagueShown()) {
            publicLeagueFragment.setRefreshing(refresh);
        }
    }

    public void updateManageTeamTournament(FC_SingleTournament newTour) {
        if (isManageTeamShown()) {
            manageTeamFragment.setTournament(newTour);
        }
    }

    /**
     * Phones send the user's leagues to an attached public league screen first and fall back to a
     * visible league screen. On both layouts, a visible leaderboard or winner screen also receives
     * the same list.
     */
    public void updateLeagues(ArrayList<FC_LeagueMaster> temp) {
        if (FC_HomeActivity.isTablet) {
            if (isLeagueShown()) {
                leagueFragment.onUserLeaguesLoaded(temp);
            }
        } else {
            if (publicLeagueFragment != null &&
                    getFragmentManager().getFragments()
                            .contains(publicLeagueFragment)) {
                publicLeagueFragment.setJoinedLeagues(temp);
            } else if (isLeagueShown()) {
                leagueFragment.onUserLeaguesLoaded(temp);
            }
        }
        if (isLeaderboardShown()) {
            leaderboardFragment.showLeagueMasters(temp);
        }
        if (isWinnerShown()) {
            winnerFragment.showLeagues(temp);
        }
    }

    /**
     * Unlike updateLeagues, phones have no fallback to the league screen here: the friends list
     * reaches only an attached public league screen.
     */
    public void updateFriends(ArrayList<FC_FantasyFriendsModel> temp) {
        if (FC_HomeActivity.isTablet) {
            if (isLeagueShown()) {
                leagueFragment.onFriendsLoaded(temp);
            }
        } else {
            if (publicLeagueFragment != null && getFragmentManager().getFragments()
                    .contains(publicLeagueFragment)) {
                publicLeagueFragment.onFriendsLoaded(temp);
            }
        }
    }

    /**
     * The tablet branch uses isLeagueAttached rather than isLeagueShown, so a league screen
     * covered by another screen still receives the invite list.
     */
    public void updateInviteFriends(FC_InviteFriendsListModel temp) {
        if (FC_HomeActivity.isTablet) {
            if (isLeagueAttached()) {
                leagueFragment.onInviteFriendsLoaded(temp);
            }
        } else {
            if (publicLeagueFragment != null && getFragmentManager()
                    .getFragments().contains(publicLeagueFragment)) {
                publicLeagueFragment.onInviteFriendsLoaded(temp);
            }
        }
    }

    /**
     * Public league lists go to a visible league screen on tablets and to an attached public
     * league screen on phones.
     */
    public void updateLeagueList(ArrayList<FC_LeagueMaster> temp, String id) {
        if (FC_HomeActivity.isTablet) {
            if (isLeagueShown()) {
                leagueFragment.onPublicLeaguesLoaded(temp, id);
            }
        } else {
            if (isPublicLeagueAttached()) {
                publicLeagueFragment.onPublicLeaguesLoaded(temp, id);
            }
        }
    }

    /**
     * For a creation result, phones prefer an attached public league screen over a visible league
     * screen. notifyLeagueUpdate checks them in the reverse order.
     */
    public void updateLeagueInfo(String id, String info) {
        if (FC_HomeActivity.isTablet) {
            if (isLeagueShown()) {
                leagueFragment.onLeagueCreated(id, info);
            }
        } else {
            if (isPublicLeagueAttached()) {
                publicLeagueFragment.onLeagueCreated(id, info);
            } else if (isLeagueShown()) {
                leagueFragment.onLeagueCreated(id, info);
            }
        }
    }

    /**
     * Join results follow the same routing as updateLeagueInfo.
     */
    public void updateLeagueStatus(String id, String info) {
        if (FC_HomeActivity.isTablet) {
            if (isLeagueShown()) {
                leagueFragment.onLeagueJoined(id, info);
            }
        } else {
            if (isPublicLeagueAttached()) {
                publicLeagueFragment.onLeagueJoined(id, info);
            } else if (isLeagueShown()) {
                leagueFragment.onLeagueJoined(id, info);
            }
        }
    }

    /**
     * Fixtures reach at most one screen, and the fixtures screen is checked before manage team.
     */
    public void updateFixtures(ArrayList<FC_SingleFixture> temp,
                               String tourId) {
        if (isFixtureShown()) {
            tourFixtureFragment.onFixturesLoaded(temp, tourId);
        } else if (isManageTeamShown()) {
            manageTeamFragment.onFixturesResponse(temp, tourId);
        }
    }

    public void updateUserTeams(ArrayList<FC_UserTeamModel> temp, String id,
                                String message, String error) {
        // Only a visible team screen receives the user's teams and the message and error strings.
        if (isTeamShown()) {
            teamFragment
                    .setUserTeam(temp, id, message, error);
        }
    }

    public void updateRules(FC_Rules temp, String id) {
        if (isRulesShown()) {
            rulesFragment.showRules(temp, id);
        }
    }

    public void updateStats(ArrayList<FC_StatsModel> temp,
                            String period) {
        // Stats, the stats response and player info below all go only to a visible stats screen.
        if (isViewStatsShown()) {
            viewStatsFragment.onStatsLoaded(temp, period);
        }
    }

    public void updateStatsResponse(MatchSummary temp) {
        if (isViewStatsShown()) {
            viewStatsFragment.showMessage(temp);
        }
    }

    public void updatePlayerInfo(FC_PlayerInfoModel temp, String period) {
        if (isViewStatsShown()) {
            viewStatsFragment.onPlayerInfoLoaded(temp, period);
        }
    }

    /**
     * The winner screen only needs to be attached, so it keeps receiving leaderboard data while a
     * leaderboard screen covers it. openTournamentScreen index 2 later reads that data back
     * through getLeaderboardList and getLeaderboardMessage.
     */
    public void updateLeaderBoards(ArrayList<FC_SingleLeaderBoard> temp,
                                   String type, boolean progress, String message) {
        if (isLeaderboardShown()) {
            leaderboardFragment.updateLeaderboard(temp, type, progress,
                message);
        }
        if (isWinnerAttached()) {
            winnerFragment.setLeaderboard(temp, type, progress,
                message);
        }
    }

    public void updateLeaderBoardResults(ArrayList<FC_LeaderBoardResultModel> temp, String type) {
        // Same condition as isWinnerAttached, written out in full; true is passed as the third
        // argument.
        if (winnerFragment != null && getFragmentManager().getFragments().contains(winnerFragment)) {
            winnerFragment.showLeaderboard(temp, type, true);
        }
    }

    public void updatePlayers(ArrayList<FC_SinglePlayer> temp, String id) {
        if (isManageTeamShown()) {
            manageTeamFragment.onPlayersResponse(temp, id, 0);
        }
    }

    /**
     * One user team can reach up to three screens: manage team and leaderboard when visible, and
     * winner when attached.
     */
    public void updateUserTeam(FC_Single_UserTeam temp, String id, String userId) {
        if (isManageTeamShown()) {
            manageTeamFragment.onUserTeamResponse(temp, id, userId);
        }
        if (isLeaderboardShown()) {
            leaderboardFragment.showOtherUserTeam(temp, id, userId);
        }
        if (isWinnerAttached()) {
            winnerFragment.showUserTeam(temp, id, userId);
        }
    }

    public void updateTeamSummary(MatchInfo temp, String id) {
        if (isManageTeamShown()) {
            manageTeamFragment.onMatchInfoResponse(temp, id);
        }
    }

    /**
     * Manage team is checked before the stats screen, so at most one of them receives the player
     * stats.
     */
    public void updatePlayerStats(FC_PlayerStatsModel temp, String id) {
        if (isManageTeamShown()) {
            manageTeamFragment.onPlayerStatsResponse(temp, id);
        } else if (isViewStatsShown()) {
            viewStatsFragment.onPlayerStatsLoaded(temp, id);
        }
    }

    /**
     * The event is tracked even when manage team is not shown.
     */
    public void onTeamCreated(String id) {
        // track the screen
        AnalyticsEvents events = new AnalyticsEvents(context);
        events.trackCreatedTeam();
        if (isManageTeamShown()) {
            manageTeamFragment.onTeamCreated(id);
        }
    }

    /**
     * As in onTeamCreated, the analytics event is recorded before the visibility check and
     * whatever its outcome.
     */
    public void onTeamUpdated(String id) {
        AnalyticsEvents events = new AnalyticsEvents(context);
        events.trackUpdatedTeam();
        if (isManageTeamShown()) {
            manageTeamFragment.onTeamUpdated(id);
        }
    }

    public void updateBudgetTeam(String notice, String teamId,
                                 String budgetId) {
        // Manage team and budget are checked separately here and in the next two methods, so each
        // visible one gets the result.
        if (isManageTeamShown()) {
            manageTeamFragment.onPaymentSuccess(notice, teamId,
                    budgetId);
        }
        if (isBudgetShown()) {
            homeBudgetFragment
                    .onPurchaseSuccess(notice, teamId, budgetId);
        }
    }

    public void updateBudgets(ArrayList<FC_BudgetModel> temp, String id) {
        if (isManageTeamShown()) {
            manageTeamFragment.onBudgetResponse(temp, id);
        }
        if (isBudgetShown()) {
            homeBudgetFragment.onProductsLoaded(temp, id);
        }
    }

    public void updateBudgetStatus(String type, String message, String budgetId) {
        if (isManageTeamShown()) {
            manageTeamFragment.onBudgetSaved(type, message, budgetId);
        }
        if (isBudgetShown()) {
            homeBudgetFragment.startPurchaseFlow(type, message, budgetId);
        }
    }


    public void updateBudgetAmount(double amount, String teamId,
                                   boolean progress, String message) {
        // Only the budget screen shows the updated amount.
        if (isBudgetShown()) {
            homeBudgetFragment.onBudgetUpdated(amount, teamId,
                    progress, message);
        }
    }

    /**
     * Records the id before delegating, so saves, league refreshes and winner refreshes all see
     * the new tournament. hometourFragment must already exist.
     */
    public void selectTournament(FC_SingleTournament obj, int pos) {
        tournamentId = obj.getTournamentId();
        hometourFragment.onTournamentSelected(obj, pos);
    }

    public void updateMatchResults(ArrayList<FC_MatchResultModel> temp, String id) {
        // Match results can reach both the results screen and the team screen when each is
        // visible.
        if (isMatchResultShown()) {
            matchResultFragment.onMatchResults(temp, id);
        }
        if (isTeamShown()) {
            teamFragment.setMatchResults(temp, id);
        }
    }

    public void updateMatchResult(MatchDetails temp, String id) {
        if (isMatchResultShown()) {
            matchResultFragment.onMatchDetails(temp, id);
        }
    }

    public void refreshTeams() {
        if (isManageTeamShown()) {
            manageTeamFragment.onStartSignup();
        }
    }

    /**
     * index selects the screen: 0 menu, 1 manage team, 2 leaderboard, 3 leagues, 4 stats, 5 rules,
     * 6 results, 7 budget, 8 fixtures, 9 winner, 10 team, 11 private chat. Each branch builds a
     * new instance, replaces the frame under its tag and pushes an entry named by class. Any other
     * index commits an empty transaction but is still tracked.
     */
    public void openTournamentScreen(int index, FC_SingleTournament tourObj,
                                     boolean button, ParseObject user, String league_master) {
        // The leaderboard kind passed to LeaderboardFragment and sent as the analytics next value.
        // It stays null for every non-leaderboard screen.
        String type = null;
        // All branches share one set of animations, set before their replace().
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_left,
                R.anim.slide_out_right, R.anim.slide_in_right,
                R.anim.slide_out_left);
        if (index == 0) {
            tournamentMenuFragment = TournamentMenuFragment
                    .newInstance(tourObj);
            transaction.replace(tournamentFrame.getId(), tournamentMenuFragment,
                    "tournamentMenuFrag");
            transaction.addToBackStack(getClassName(tournamentMenuFragment));

        } else if (index == 1) {
            manageTeamFragment = ManageTeamFragment.newInstance(tourObj, null);
            transaction.replace(tournamentFrame.getId(), manageTeamFragment,
                    "manageTeamFrag");
            transaction.addToBackStack(getClassName(manageTeamFragment));
        } else if (index == 2) {
            // A league id from the caller opens that league's board as private and hides the
            // league menus first.
            if (league_master != null) {
                ((FC_HomeActivity) context).setLeagueMenuVisible(false);
                if (!FC_HomeActivity.isTablet) {
                    ((FC_HomeActivity) context).setLeagueActionsVisible(false);
                }
                type = "private";
                leaderboardFragment = LeaderboardFragment.newInstance(tourObj
                        .getTournamentId(), tourObj.getLeaderboardUrl(), league_master, null, null, type, tourObj.getShortName());
            } else if (isWinnerAttached() && winnerFragment.isLeaderboardResponse()) {
                if (winnerFragment.getDefaultLeagueId().equals(tourObj.getDefaultLeague())) {
                    type = "default";
                } else {
                    type = "private";
                }
                leaderboardFragment = LeaderboardFragment.newInstance(tourObj
                        .getTournamentId(), tourObj.getLeaderboardUrl(),
                        winnerFragment.getDefaultLeagueId(), winnerFragment.getLeaderboardList(), winnerFragment.getLeaderboardMessage(), type, tourObj.getShortName());
                Logger.logInfo("Display Fragment:", winnerFragment.getLeaderboardMessage() == null ? "Message DF IS null" : winnerFragment.getLeaderboardMessage());
            } else if (isWinnerAttached()) {
                if (winnerFragment.getDefaultLeagueId().equals(tourObj.getDefaultLeague())) {
                    type = "default";
                } else {
                    type = "private";
                }
                leaderboardFragment = LeaderboardFragment.newInstance(tourObj
                        .getTournamentId(), tourObj.getLeaderboardUrl(),
                        winnerFragment.getDefaultLeagueId(), null, null, type, tourObj.getShortName());
            } else {
                type = "public";
                leaderboardFragment = LeaderboardFragment.newInstance(tourObj
                        .getTournamentId(), tourObj.getLeaderboardUrl(), tourObj.getDefaultLeague(),
                        null, null, type, tourObj.getShortName());
            }
            transaction.replace(tournamentFrame.getId(), leaderboardFragment,
                    "leaderboardFrag");
            ((FC_HomeActivity) context).setLeaderboardMenuVisible(true, false);
            ((FC_HomeActivity) context).setChatButtonVisible(true);
            transaction.addToBackStack(getClassName(leaderboardFragment));
        } else if (index == 4) {
            viewStatsFragment = ViewStatsFragment.newInstance(tourObj
                    .getTournamentId());
            transaction.replace(tournamentFrame.getId(), viewStatsFragment,
                    "viewStatsFrag");
            transaction.addToBackStack(getClassName(viewStatsFragment));
        } else if (index == 3) {
            // Phones open the public league screen for a tournament that has not finished;
            // tablets, and finished tournaments on phones, get the league screen.
            if (!FC_HomeActivity.isTablet && !tourObj.isFinished()) {
                publicLeagueFragment = PublicLeagueFragment.newInstance(tourObj, button);
                transaction.replace(tournamentFrame.getId(), publicLeagueFragment,
                        "publicLeagueFrag");
                transaction.addToBackStack(getClassName(publicLeagueFragment));
                // Changes only the tracking below, which then reports Public League Screen instead
                // of My Leagues Screen.
                index = 12;
            } else {
                leagueFragment = LeagueFragment.newInstance(tourObj);
                transaction.replace(tournamentFrame.getId(), leagueFragment,
                        "leagueFrag");
                transaction.addToBackStack(getClassName(leagueFragment));
            }
        } else if (index == 5) {
            rulesFragment = RulesFragment.newInstance(tourObj
                    .getTournamentId());
            transaction.replace(tournamentFrame.getId(), rulesFragment, "rulesFrag");
            transaction.addToBackStack(getClassName(rulesFragment));
        } else if (index == 6) {
            matchResultFragment = MatchResultFragment.newInstance(tourObj
                    .getTournamentId());
            transaction.replace(tournamentFrame.getId(),
                    matchResultFragment, "matchResultFrag");
            transaction.addToBackStack(getClassName(matchResultFragment));
        } else if (index == 7) {
            homeBudgetFragment = BudgetFragment.newInstance(tourObj);
            transaction.replace(tournamentFrame.getId(),
                    homeBudgetFragment, "homeBudgetFrag");
            transaction.addToBackStack(getClassName(homeBudgetFragment));
        } else if (index == 8) {
            tourFixtureFragment = FixturesFragment2.newInstance(tourObj
                    .getTournamentId());
            transaction.replace(tournamentFrame.getId(), tourFixtureFragment,
                    "tourFixtureFrag");
            transaction.addToBackStack(getClassName(tourFixtureFragment));
        } else if (index == 9) {
            // The winner screen opens on the caller's league when one is given, otherwise on the
            // tournament's default league.
            if (league_master != null) {
                ((FC_HomeActivity) context).setLeagueMenuVisible(false);
                if (!FC_HomeActivity.isTablet) {
                    ((FC_HomeActivity) context).setLeagueActionsVisible(false);
                }
                winnerFragment = LeaderboardWinnerFragment
                        .newInstance(tourObj, league_master);
            } else {
                winnerFragment = LeaderboardWinnerFragment
                        .newInstance(tourObj, tourObj.getDefaultLeague());
            }
            transaction.replace(tournamentFrame.getId(), winnerFragment,
                    "winnerFrag");
            ((FC_HomeActivity) context).setLeaderboardMenuVisible(false, true);
            transaction.addToBackStack(getClassName(winnerFragment));
        } else if (index == 10) {
            teamFragment = MatchResultFragment2.newInstance(
                    tourObj.getTournamentId(), tourObj.getRulesId(),
                    tourObj.getShortName(), tourObj.getTournamentName());
            transaction.replace(tournamentFrame.getId(), teamFragment, "teamFrag");
            transaction.addToBackStack(getClassName(teamFragment));
        } else if (index == 11) {
            privateChatFragment = PrivateChatFragment
                    .newInstance(0, user);
            transaction.replace(tournamentFrame.getId(), privateChatFragment,
                    "privateChatFrag");
            transaction.addToBackStack(getClassName(privateChatFragment));
        }
        // Only index 11 avoids tourObj here, and the chat branch never reads it, so tourObj may be
        // null for that index alone.
        if (index != 11) {
            trackScreen(index, tourObj.getTournamentId(),
                null, type, tourObj.getShortName());
        } else {
            trackScreen(index, "", "",
                    "", "");
        }
        // Plain commit() throws IllegalStateException once the activity has saved its state, so
        // callers must reach this method before onSaveInstanceState. The notification paths below
        // use commitAllowingStateLoss instead.
        transaction.commit();
    }

    /**
     * Maps the screen index to a name and, for most screens, a matching event, then sends the name
     * with id, prev, next and short_name. Index 0 sends nothing at all, 10 and 12 set a name but
     * record no event, and an index outside 0 to 12 sends a null name.
     */
    public void trackScreen(int index, String id, String prev, String next, String short_name) {
        String screenName = null;
        AnalyticsEvents events = new AnalyticsEvents(context);
        if (index == 1) {
            screenName = "Manage Team Screen";
            events.trackManageTeamScreen(id);
        } else if (index == 2 || index == 9) {
            screenName = "Leaderboard Screen";
            events.trackLeaderboardScreen(id);
            // Index 9 records the leaderboard event but reports its own screen name.
            if (index == 9) {
                screenName = "Leaderboard Result Screen";
            }
        } else if (index == 3) {
            screenName = "My Leagues Screen";
            events.trackLeagueScreen();
        } else if (index == 4) {
            screenName = "View Statistics Screen";
            events.trackStatsScreen();
        } else if (index == 5) {
            screenName = "Rules Screen";
            events.trackRulesScreen();
        } else if (index == 6) {
            screenName = "Results Screen";
            events.trackMatchResultScreen();
        } else if (index == 7) {
            screenName = "Power Ups Screen";
            events.trackBudgetScreen();
        } else if (index == 8) {
            screenName = "Tournament Fixtures Screen";
            events.trackSubFixtureScreen(id);
        } else if (index == 10) {
            screenName = "User Team Match Wise Screen";
        } else if (index == 11) {
            screenName = "Private Chat Screen";
            events.trackPrivateChatScreen();
        } else if (index == 12) {
            screenName = "Public League Screen";
        }
        if (index != 0) {
            analytics.trackScreenWithDimensions(screenName, id,
                prev, next, short_name);
        }
    }

    /**
     * Opens the manage team screen for a notified tournament id. A home list that was never added
     * gets a whole stack built: home, the menu on phones, then manage team. An added home list is
     * popped back to and the tournament is picked by id, unless manage team already shows that id.
     */
    public void openNotificationTournament(String id) {
        String shortName = null;
        if (hometourFragment == null) {
            hometourFragment = new HomeTournamentFragment();
        }
        // getFragmentManager() returns null for a fragment not added to any manager, which is how
        // a home list that was built but never placed is recognised.
        if (hometourFragment.getFragmentManager() == null) {
            transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_left,
                    R.anim.slide_out_right, R.anim.slide_in_right,
                    R.anim.slide_out_left);
            transaction.replace(tournamentFrame.getId(), hometourFragment,
                    "hometourFrag");
            transaction.addToBackStack(getClassName(hometourFragment));
            // Each step commits its own transaction, so every screen gets its own back-stack entry
            // and Back walks the stack one screen at a time.
            transaction.commitAllowingStateLoss();
            if (!FC_HomeActivity.isTablet) {
                transaction = fragmentManager.beginTransaction();
                if (tournamentMenuFragment == null) {
                    tournamentMenuFragment = new TournamentMenuFragment();
                }
                transaction.replace(tournamentFrame.getId(),
                        tournamentMenuFragment, "tournamentMenuFrag");
                transaction.addToBackStack(getClassName(tournamentMenuFragment));
                transaction.commitAllowingStateLoss();
            }
            transaction = fragmentManager.beginTransaction();
            // An existing manage team instance is reused as it is; only a missing one is built,
            // from the id alone with no tournament object.
            if (manageTeamFragment == null) {
                manageTeamFragment = ManageTeamFragment.newInstance((FC_SingleTournament) null, id);
            }
            transaction.setCustomAnimations(R.anim.slide_in_left,
                    R.anim.slide_out_right, R.anim.slide_in_right,
                    R.anim.slide_out_left);
            transaction.replace(tournamentFrame.getId(), manageTeamFragment,
                    "manageTeamFrag");
            transaction.addToBackStack(getClassName(manageTeamFragment));
            transaction.commitAllowingStateLoss();
        } else {
            // The pager is moved to the first tab, and its header and tabs reset, only when
            // another tab is current.
            if (((FC_HomeActivity) getActivity()).viewPager != null &&
                    ((FC_HomeActivity) getActivity()).viewPager.getCurrentItem() != 0) {
                ((FC_HomeActivity) getActivity()).viewPager.setCurrentItem(0, true);
                ((FC_HomeActivity) getActivity()).onTabChanged(0);
                ((FC_HomeActivity) getActivity()).setHeaderTitle("Tournaments",
                    0);
                ((FC_HomeActivity) getActivity()).setVisibleTabs(0);
            }
            ((FC_HomeActivity) getActivity()).setManageTeamMenuVisible(false);
            ((FC_HomeActivity) getActivity()).setLeaderboardMenuVisible(false, false);
            ((FC_HomeActivity) getActivity()).setChatButtonVisible(false);
            ((FC_HomeActivity) getActivity()).setLeagueMenuVisible(false);
            if (!FC_HomeActivity.isTablet) {
                ((FC_HomeActivity) getActivity()).setLeagueActionsVisible(false);
            }
            // Example: if manage team is visible for t1 and the notification is for t1, the stack
            // is left untouched. A notification for t2, or no visible manage team, rebuilds home,
            // menu and manage team for t2.
            if (!isManageTeamShown() ||
                    !manageTeamFragment.getTournamentId().equals(id)) {
                FragmentManager manager = getFragmentManager();
                // Flag 0 pops every entry above the newest home entry and keeps that entry.
                manager.popBackStack(getClassName(hometourFragment), 0);
                FC_SingleTournament tour_obj =
                        hometourFragment.selectTournamentById(id);
                if (!FC_HomeActivity.isTablet) {
                    transaction = fragmentManager.beginTransaction();
                    tournamentMenuFragment = TournamentMenuFragment
                            .newInstance(tour_obj);
                    transaction.replace(tournamentFrame.getId(),
                            tournamentMenuFragment, "tournamentMenuFrag");
                    transaction
                            .addToBackStack(getClassName(tournamentMenuFragment));
                    transaction.commitAllowingStateLoss();
                }
                transaction = fragmentManager.beginTransaction();
                manageTeamFragment = ManageTeamFragment.newInstance(tour_obj, null);
                transaction.replace(tournamentFrame.getId(),
                        manageTeamFragment, "manageTeamFrag");
                transaction.addToBackStack(getClassName(manageTeamFragment));
                transaction.commitAllowingStateLoss();
                // shortName stays null on the other paths, so their tracking carries no short
                // name.
                shortName = tour_obj.getShortName();
            }
        }
        // Tracked as the manage team screen with next set to notification, whichever path ran.
        trackScreen(1, id, null, "notification", shortName);
    }


    /**
     * Does nothing when no home list exists. Otherwise it resets the tab and menus as
     * openNotificationTournament does, pops back to the home list, selects the tournament by id
     * and pushes the menu on phones.
     */
    public void openLeaderboardNotification(String id) {
        if (hometourFragment != null) {
            if (((FC_HomeActivity) getActivity()).viewPager != null &&
                    ((FC_HomeActivity) getActivity()).viewPager.getCurrentItem() != 0) {
                ((FC_HomeActivity) getActivity()).viewPager.setCurrentItem(0, true);
                ((FC_HomeActivity) getActivity()).onTabChanged(0);
                ((FC_HomeActivity) getActivity()).setHeaderTitle("Tournaments",
                    0);
                ((FC_HomeActivity) getActivity()).setVisibleTabs(0);
            }
            ((FC_HomeActivity) getActivity()).setManageTeamMenuVisible(false);
            ((FC_HomeActivity) getActivity()).setLeaderboardMenuVisible(false, false);
            ((FC_HomeActivity) getActivity()).setChatButtonVisible(false);
            ((FC_HomeActivity) getActivity()).setLeagueMenuVisible(false);
            if (!FC_HomeActivity.isTablet) {
                ((FC_HomeActivity) getActivity()).setLeagueActionsVisible(false);
            }
            reselectHomeTournament();
            FC_SingleTournament tour_obj =
                    hometourFragment.selectTournamentById(id);
            if (!FC_HomeActivity.isTablet) {
                transaction = fragmentManager.beginTransaction();
                tournamentMenuFragment = TournamentMenuFragment
                        .newInstance(tour_obj);
                transaction.setCustomAnimations(R.anim.slide_in_left,
                        R.anim.slide_out_right, R.anim.slide_in_right,
                        R.anim.slide_out_left);
                transaction.replace(tournamentFrame.getId(), tournamentMenuFragment,
                        "tournamentMenuFrag");
                transaction.addToBackStack(getClassName(tournamentMenuFragment));
                transaction.commitAllowingStateLoss();
            }
            // A finished tournament opens the winner screen on its default league. A running one
            // opens the leaderboard labelled default.
            if (tour_obj.isFinished()) {
                transaction = fragmentManager.beginTransaction();
                winnerFragment = LeaderboardWinnerFragment
                        .newInstance(tour_obj, tour_obj.getDefaultLeague());
                transaction.setCustomAnimations(R.anim.slide_in_left,
                        R.anim.slide_out_right, R.anim.slide_in_right,
                        R.anim.slide_out_left);
                transaction.replace(tournamentFrame.getId(), winnerFragment,
                        "winnerFrag");
                transaction.addToBackStack(getClassName(winnerFragment));
                transaction.commitAllowingStateLoss();
            } else {
                transaction = fragmentManager.beginTransaction();
                leaderboardFragment = LeaderboardFragment.newInstance(tour_obj
                    .getTournamentId(), tour_obj.getLeaderboardUrl(), tour_obj.getDefaultLeague(),
                    null, null, "default", tour_obj.getShortName());
                transaction.setCustomAnimations(R.anim.slide_in_left,
                        R.anim.slide_out_right, R.anim.slide_in_right,
                        R.anim.slide_out_left);
                transaction.replace(tournamentFrame.getId(), leaderboardFragment,
                        "leaderboardFrag");
                transaction.addToBackStack(getClassName(leaderboardFragment));
                transaction.commitAllowingStateLoss();
            }
            // Cleared here as well as in updateTournaments, so a direct call also consumes the
            // notification type.
            FC_HomeActivity.notificationType = "";
            // Both cases are tracked as index 9, which reports the Leaderboard Result Screen name.
            trackScreen(9, id, null, "notification", tour_obj.getShortName());
        }
    }

    /**
     * When neither the retry screen nor the home list is visible, a retry screen carrying the
     * request index replaces the current screen. Otherwise the error is only toasted, so a second
     * failure does not stack retry screens and this method never covers the home list.
     */
    public void showRefreshProgress(int index, String error) {
        if (!isRefreshShown() && !isHomeTourShown()) {
            transaction = fragmentManager.beginTransaction();
            refreshFragment = RetryFragment.newInstance(index, error);
            transaction.replace(tournamentFrame.getId(), refreshFragment,
                    "refreshFragment");
            transaction.addToBackStack(getClassName(refreshFragment));
            transaction.commitAllowingStateLoss();
        } else {
            Toast toast = Toast.makeText(context, error,
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Acts only when index matches the retry screen's, so completion of a different request leaves
     * it in place. Any exception from popBackStack() is swallowed.
     */
    public void onRefreshComplete(int index) {
        // The index stored in the retry screen when it was created must match the finished
        // request.
        if (isRefreshShown() &&
                index == refreshFragment.getRequestId()) {
            try {
                getFragmentManager().popBackStack();
            } catch (Exception e) {}
        }
    }

    /**
     * Returns false only when nothing consumed the press and either the home list is shown or
     * getBackStackEntryCount() is not above 1, leaving the press to the caller. A sub-screen's onBackPressed
     * returning false means it handled the press itself. The checks run in sequence and later ones
     * overwrite backPressed, so public league, and stats and results on phones, decide over the
     * earlier screens.
     */
    public boolean handleBackPress() {
        // result defaults to true, and backPressed true means no sub-screen has consumed the press
        // yet.
        boolean result = true;
        boolean backPressed = true;
        // The home list is asked outside the chain below, so a later check can still overwrite its
        // answer.
        if (isHomeTourShown()) {
            backPressed = hometourFragment.onBackPressed();
        }
        // Only the first visible screen in this chain is asked.
        if (isManageTeamShown()) {
            backPressed = manageTeamFragment.onBackPressed();
        } else if (isTeamShown()) {
            backPressed = teamFragment.onBackPressed();
        } else if (isLeaderboardShown()) {
            backPressed = leaderboardFragment.onBackPressed();
            if (!backPressed) {
                // reset to leaderboard screen
                ((FC_HomeActivity) context).setLeaderboardMenuVisible(true, false);
                ((FC_HomeActivity) context).setChatButtonVisible(true);
            } else if (isWinnerAttached()) {
                FragmentManager manager = getFragmentManager();
                manager.popBackStack();
                ((FC_HomeActivity) context).setLeaderboardMenuVisible(false, true);
                ((FC_HomeActivity) getActivity()).setChatButtonVisible(false);
                backPressed = false;
            } else if (isLeagueAttached()) {
                FragmentManager manager = getFragmentManager();
                manager.popBackStack();
                ((FC_HomeActivity) context).setLeaderboardMenuVisible(false, false);
                ((FC_HomeActivity) context).setLeagueMenuVisible(true);
                ((FC_HomeActivity) getActivity()).setChatButtonVisible(false);
                if (!FC_HomeActivity.isTablet) {
                    ((FC_HomeActivity) context).setLeagueActionsVisible(true);
                }
                backPressed = false;
            }
        } else if (isWinnerShown()) {
            backPressed = winnerFragment.onBackPressed();
        } else if (isLeagueShown()) {
            backPressed = leagueFragment.onBackPressed();
        }
        // Asked only when no leaderboard or winner screen is attached above the public league
        // screen.
        if (isPublicLeagueAttached() &&
                !isLeaderboardAttached() && !isWinnerAttached()) {
            backPressed = publicLeagueFragment.onBackPressed();
        }
        // Tablets skip these two checks, so the earlier answer stands there.
        if (isViewStatsShown() && !FC_HomeActivity.isTablet) {
            backPressed = viewStatsFragment.onBackPressed();
        }
        if (isMatchResultShown() && !FC_HomeActivity.isTablet) {
            backPressed = matchResultFragment.onBackPressed();
        }
        // Menu and header flags are chosen from the screen being left, before popBackStack() runs at the
        // end.
        if (backPressed) {
            // Pops only when more than one entry exists and the home list is not visible, so the
            // last entry stays in the frame. Example: leaving a visible manage team screen with
            // three entries hides the manage team menu, shows the home menu and pops.
            if (getFragmentManager().getBackStackEntryCount() > 1 && !isHomeTourShown()) {
                if (isManageTeamShown()) {
                    ((FC_HomeActivity) getActivity()).setManageTeamMenuVisible(false);
                    ((FC_HomeActivity) context).setHomeMenuVisible(true);
                }
                if (isLeagueShown()) {
                    ((FC_HomeActivity) context).setHomeMenuVisible(true);
                }
                if (isPublicLeagueShown()) {
                    ((FC_HomeActivity) context).setHomeMenuVisible(true);
                }
                // Leaving any of these screens resets the header title to the first tab's.
                if (isFixtureShown() || (isLeagueShown() && !isManageTeamAttached())
                        || isBudgetShown() || isMatchResultShown()
                    || isRulesShown() || isViewStatsShown() || isTeamShown()) {
                    // set the home screen tab
                    ((FC_HomeActivity) getActivity()).setHeaderTitle("Tournaments",
                        0);
                }
                // The league header hides when leaving a league screen that has no manage team
                // under it. Phones check the public league screen first.
                if (FC_HomeActivity.isTablet) {
                    if (isLeagueShown() && !isManageTeamAttached()) {
                        ((FC_HomeActivity) getActivity()).setLeagueHeaderVisible(false);
                    }
                } else {
                    if (isPublicLeagueShown() && !isManageTeamAttached()) {
                        ((FC_HomeActivity) getActivity()).setLeagueHeaderVisible(false);
                    } else if (isLeagueShown() && !isManageTeamAttached()) {
                        ((FC_HomeActivity) getActivity()).setLeagueHeaderVisible(false);
                    }
                }
                // Leaving a leaderboard or winner screen hides its menu and chat button, and
                // resets the title unless a league screen lies beneath.
                if (isLeaderboardShown() || isWinnerShown()) {
                    ((FC_HomeActivity) context).setLeaderboardMenuVisible(false, false);
                    ((FC_HomeActivity) getActivity()).setChatButtonVisible(false);
                    if (!isLeagueAttached()) {
                        ((FC_HomeActivity) getActivity()).setHeaderTitle("Tournaments", 0);
                    }
                }

                if (isPrivateChatShown()) {
                    ((FC_HomeActivity) getActivity()).showFirstHeaderImage(false, false);
                    ((FC_HomeActivity) getActivity()).showFirstHeaderImage(false, false);
                }
                // loads the previous screen
                FragmentManager manager = getFragmentManager();
                manager.popBackStack();
            } else {
                // Nothing is left to pop inside this tab, so the caller gets the press.
                result = false;
            }
        }
        return result;
    }

    /**
     * A Shown check needs the field's fragment to be in getFragments() and the fragment under its tag to
     * pass isVisible(). An Attached check needs only the list. Picking one over the other changes which
     * screens receive updates.
     */
    public boolean isHomeTourShown() {
        return hometourFragment != null &&
                (getFragmentManager().getFragments()
                        .contains(hometourFragment)
                        && getFragmentManager()
                        .findFragmentByTag("hometourFrag")
                        .isVisible());
    }

    /**
     * Used by most forwarders here. It calls getFragmentManager() without a null check, so it
     * needs this fragment to be attached.
     */
    public boolean isManageTeamShown() {
        return manageTeamFragment != null &&
                (getFragmentManager().getFragments()
                        .contains(manageTeamFragment)
                        && getFragmentManager()
                        .findFragmentByTag("manageTeamFrag")
                        .isVisible());
    }

    /**
     * Used by handleBackPress to tell whether a league or public league screen sits above a manage
     * team screen.
     */
    public boolean isManageTeamAttached() {
        return manageTeamFragment != null &&
                getFragmentManager().getFragments().contains(manageTeamFragment);
    }

    public boolean isBudgetShown() {
        return homeBudgetFragment != null &&
                (getFragmentManager().getFragments().contains(homeBudgetFragment)
                        && getFragmentManager().findFragmentByTag("homeBudgetFrag")
                        .isVisible());
    }

    /**
     * Also returns false when getFragmentManager() or its getFragments() is null.
     */
    public boolean isRefreshShown() {
        // The tag lookup in the next method, and the others of its kind, is dereferenced directly
        // once the field is found in the list.
        return refreshFragment != null && getFragmentManager() != null &&
                getFragmentManager().getFragments() != null &&
                (getFragmentManager().getFragments()
                        .contains(refreshFragment)
                        && getFragmentManager()
                        .findFragmentByTag("refreshFragment")
                        .isVisible());
    }

    public boolean isLeaderboardShown() {
        return leaderboardFragment != null &&
                (getFragmentManager().getFragments().contains(leaderboardFragment)
                        && getFragmentManager().findFragmentByTag("leaderboardFrag")
                        .isVisible());
    }

    /**
     * Used by handleBackPress to hold back the public league screen while a leaderboard is
     * attached above it.
     */
    public boolean isLeaderboardAttached() {
        return leaderboardFragment != null &&
                getFragmentManager().getFragments()
                        .contains(leaderboardFragment);
    }

    public boolean isWinnerShown() {
        return winnerFragment != null &&
                (getFragmentManager().getFragments().contains(winnerFragment)
                        && getFragmentManager().findFragmentByTag("winnerFrag").isVisible());
    }

    /**
     * Lets leaderboard data, and the leaderboard's choice of type, reach a winner screen hidden
     * under another screen.
     */
    public boolean isWinnerAttached() {
        return winnerFragment != null &&
                getFragmentManager().getFragments().contains(winnerFragment);
    }

    public boolean isLeagueShown() {
        return leagueFragment != null &&
                (getFragmentManager().getFragments().contains(leagueFragment)
                        && getFragmentManager().findFragmentByTag("leagueFrag").isVisible());
    }

    public boolean isPublicLeagueShown() {
        return publicLeagueFragment != null &&
            (getFragmentManager().getFragments()
                .contains(publicLeagueFragment)
                && getFragmentManager()
                .findFragmentByTag("publicLeagueFrag")
                .isVisible());
    }

    /**
     * Phones route most league results here, so a public league screen keeps receiving them while
     * it is covered.
     */
    public boolean isPublicLeagueAttached() {
        return publicLeagueFragment != null && getFragmentManager()
                .getFragments().contains(publicLeagueFragment);
    }

    /**
     * Used for invite lists on tablets and by handleBackPress to find a league screen under a
     * leaderboard.
     */
    public boolean isLeagueAttached() {
        return leagueFragment != null &&
                getFragmentManager().getFragments().contains(leagueFragment);
    }

    final boolean isViewStatsShown() {
        return viewStatsFragment != null &&
                (getFragmentManager().getFragments()
                        .contains(viewStatsFragment)
                        && getFragmentManager().findFragmentByTag("viewStatsFrag")
                        .isVisible());
    }

    private boolean isMatchResultShown() {
        return matchResultFragment != null &&
                (getFragmentManager().getFragments()
                        .contains(matchResultFragment)
                        && getFragmentManager()
                        .findFragmentByTag("matchResultFrag")
                        .isVisible());
    }

    private boolean isTeamShown() {
        return teamFragment != null &&
                (getFragmentManager().getFragments()
                        .contains(teamFragment)
                        && getFragmentManager().findFragmentByTag("teamFrag")
                        .isVisible());
    }

    final boolean isFixtureShown() {
        return tourFixtureFragment != null &&
                (getFragmentManager().getFragments()
                        .contains(tourFixtureFragment)
                        && getFragmentManager().findFragmentByTag("tourFixtureFrag")
                        .isVisible());
    }

    final boolean isRulesShown() {
        return rulesFragment != null &&
                (getFragmentManager().getFragments()
                        .contains(rulesFragment)
                        && getFragmentManager().findFragmentByTag("rulesFrag")
                        .isVisible());
    }

    /**
     * Unlike the other checks, any exception during the lookup is caught and reported as not
     * shown.
     */
    final boolean isPrivateChatShown() {
        boolean visible = false;
        try {
            if (privateChatFragment != null && getFragmentManager() != null &&
                    getFragmentManager().getFragments() != null &&
                    (getFragmentManager().getFragments()
                            .contains(privateChatFragment)
                            && getFragmentManager()
                            .findFragmentByTag("privateChatFrag")
                            .isVisible())) {
                 visible = true;
            }
        } catch (Exception e) {
        }
        return visible;
    }

    /**
     * The chat screen is asked first, then the leaderboard. With neither visible the answer is
     * false.
     */
    public boolean canSendMessage(String message) {
        boolean visible = false;
        if (isPrivateChatShown()) {
            visible = privateChatFragment.isReceiver(message);
        } else if (isLeaderboardShown()) {
            visible = leaderboardFragment.hasPrivateChatWith(message);
        }
        return visible;
    }

    public void updatePrivateChat(FC_PrivateChatModel temp, int index) {
        // Phones route chat events to the chat screen and tablets to the leaderboard; a visible
        // screen of the other kind gets nothing.
        if (!FC_HomeActivity.isTablet && isPrivateChatShown()) {
            privateChatFragment.handleChatEvent(temp, index);
        } else if (FC_HomeActivity.isTablet && isLeaderboardShown()) {
            leaderboardFragment.updatePrivateChat(temp, index);
        }
    }

    public void hideKeyboardForTournament() {
        if (isManageTeamShown()) {
            manageTeamFragment.hideKeyboard();
        }
    }

    /**
     * team_tag is passed to setViceCaptainId as given.
     */
    public void updateTeamTag(String team_tag) {
        if (isManageTeamShown()) {
            manageTeamFragment.setViceCaptainId(team_tag);
        }
    }

    public void updateTeamCaptain(String playerId) {
        if (isManageTeamShown()) {
            manageTeamFragment.setCaptainId(playerId);
        }
    }

    public void refreshTeamDetails() {
        if (isManageTeamShown()) {
            manageTeamFragment.refreshList();
        }
    }

    public void selectPlayer(FC_SinglePlayer obj, int pos, boolean reset) {
        // Calls removePlayer with no visibility check, so manageTeamFragment must be non-null;
        // only obj and pos are passed on.
        manageTeamFragment.removePlayer(obj, pos);
    }

    public void submitTeamChange(String teamName) {
        if (isManageTeamShown()) {
            manageTeamFragment.submitTeamChange(teamName);
        }
    }

    public void setTeamEnabled(boolean enabled) {
        if (isManageTeamShown()) {
            manageTeamFragment.setSelectionEnabled(enabled);
        }
    }

    public void refreshTeamRoster() {
        if (isManageTeamShown()) {
            manageTeamFragment.saveDraftFromList();
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isVisible = false;
        // A visible manage team screen takes every result. Otherwise request code 1111 goes to the
        // budget screen, which must then be non-null. Any other case returns false.
        if (isManageTeamShown()) {
            isVisible = manageTeamFragment.handleActivityResult(requestCode,
                resultCode, data);
        } else if (requestCode == 1111) {
            isVisible = homeBudgetFragment.handleActivityResult(requestCode, resultCode, data);
        }
        return isVisible;
    }

    public void updateLeagueFragmentInfo(String leagueId, String info) {
        // Manage team is checked before the stats screen, so at most one of them receives the
        // league id and info.
        if (isManageTeamShown()) {
            manageTeamFragment.onNotificationSet(leagueId, info);
        } else if (isViewStatsShown()) {
            viewStatsFragment.fetchTeamStats(leagueId, info);
        }
    }

    public void updateLeagueMessage(String request, String value, String error) {
        // Routing matches notifyLeagueUpdate: on phones a visible league screen wins over an
        // attached public league screen.
        if (FC_HomeActivity.isTablet) {
            if (isLeagueShown()) {
                leagueFragment.onInviteClicked(request, value);
            }
        } else {
            if (isLeagueShown()) {
                leagueFragment.onInviteClicked(request, value);
            } else if (isPublicLeagueAttached()) {
                publicLeagueFragment.updateLeagueFragment(request, value);
            }
        }
    }

    public void refreshLeagues() {
        // Both branches send the stored tournamentId, which is null until selectTournament runs or
        // a saved id is restored.
        if (FC_HomeActivity.isTablet) {
            if (isLeagueShown()) {
                leagueFragment.fetchUserLeagues(tournamentId);
            }
        } else {
            if (isLeagueShown()) {
                leagueFragment.fetchUserLeagues(tournamentId);
            } else if (isPublicLeagueAttached()) {
                publicLeagueFragment.fetchPublicLeagues(tournamentId);
            }
        }
    }

    public void refreshPublicLeague() {
        // Phones only, and the public league screen must be visible, not just attached.
        if (!FC_HomeActivity.isTablet) {
            if (isPublicLeagueShown()) {
                publicLeagueFragment.fetchPublicLeagues(tournamentId);
            }
        }
    }

    public void reselectHomeTournament() {
        // pop back to the tournament list
        if (getFragmentManager() != null &&
                getFragmentManager().getFragments() != null && hometourFragment != null &&
                getFragmentManager().getFragments()
                        .contains(hometourFragment)) {
            FragmentManager manager = getFragmentManager();
            manager.popBackStack(getClassName(hometourFragment), 0);
        }
    }

    public void updateStatsPeriod(int index, String period) {
        if (isViewStatsShown()) {
            viewStatsFragment.setViewOptions(index, period);
        }
    }

    // callback to the respective fragments
    public void handleResultForFragment(int index, MatchSummary object, String public_err, Boolean private_err) {
        // Index numbering matches openTournamentScreen. Index 3 on phones falls back to an
        // attached public league screen, and index 0, 11, 12 or any other value drops the error.
        if (index == 1) {
            if (isManageTeamShown()) {
                manageTeamFragment.onApiError(object, public_err, private_err);
            }
        } else if (index == 2) {
            if (isLeaderboardShown()) {
                leaderboardFragment.handleApiError(object, public_err, private_err);
            }
        } else if (index == 3) {
            if (FC_HomeActivity.isTablet) {
                if (isLeagueShown()) {
                    leagueFragment.onResult(object, public_err, private_err);
                }
            } else {
                if (isLeagueShown()) {
                    leagueFragment.onResult(object, public_err, private_err);
                } else if (isPublicLeagueAttached()) {
                    publicLeagueFragment.onErrorResponse(object, public_err, private_err);
                }
            }
        } else if (index == 4) {
            if (isViewStatsShown()) {
                viewStatsFragment.onResult(object, public_err, private_err);
            }
        } else if (index == 5) {
            if (isRulesShown()) {
                rulesFragment.handleError(object, public_err, private_err);
            }
        } else if (index == 6) {
            if (isMatchResultShown()) {
                matchResultFragment.onResult(object, public_err, private_err);
            }
        } else if (index == 7) {
            if (isBudgetShown()) {
                homeBudgetFragment.onResult(object, public_err, private_err);
            }
        } else if (index == 8) {
            if (isFixtureShown()) {
                tourFixtureFragment.onRequestError(object, public_err,
                        private_err);
            }
        } else if (index == 9) {
            if (isWinnerShown()) {
                winnerFragment.handleError(object, public_err, private_err);
            }
        } else if (index == 10) {
            if (isTeamShown()) {
                teamFragment
                        .handleError(object, public_err, private_err);
            }
        }
    }

    public void resetToHomeTab() {
        if (isManageTeamShown()) {
            manageTeamFragment.refreshDemo();
        }
    }

    public void refreshWinnerData() {
        if (isWinnerShown()) {
            // Refetches the winner board for the screen's own league id and the stored
            // tournamentId.
            winnerFragment.fetchLeaderboard(winnerFragment.getDefaultLeagueId(), tournamentId);
        }
    }

    public void refreshLeaderboardData() {
        // This method and refreshLeaderboardRank trigger the same reload.
        if (isLeaderboardShown()) {
            leaderboardFragment.loadLeaderboard();
        }
    }

    public void refreshLeaderboardRank() {
        if (isLeaderboardShown()) {
            leaderboardFragment.loadLeaderboard();
        }
    }

    public void updateLeaderboardOnly() {
        if (isLeaderboardShown()) {
            leaderboardFragment.setLeaderboardUpdated(true);
        }
    }

    public void enableChatRefresh() {
        // No visibility check here, so privateChatFragment must be non-null; refreshChatOrPrivate
        // checks first.
        privateChatFragment.loadNewerMessages();
    }

    public void refreshLeaderboardCount() {
        if (isLeaderboardShown()) {
            leaderboardFragment.refreshChat();
        }
    }

    public void refreshChatOrPrivate() {
        // Tablets refresh chat through the leaderboard, and phones through the chat screen.
        if (FC_HomeActivity.isTablet) {
            if (isLeaderboardShown()) {
                leaderboardFragment.refreshChat();
            }
        } else {
            if (isPrivateChatShown()) {
                privateChatFragment.loadNewerMessages();
            }
        }
    }

    // index 1 checks the manage team screen, index 2 the leaderboard
    public boolean isTeamSelected(int index, String id) {
        // No visibility check: the field for the chosen index must be non-null. Any other index,
        // or a different id, gives false.
        boolean selected = false;
        if (index == 1) {
            if (manageTeamFragment.getTournamentId().equals(id)) {
                selected = true;
            }
        } else if (index == 2) {
            if (leaderboardFragment.getTournamentId().equals(id)) {
                selected = true;
            }
        }
        return selected;
    }

    public void updateHomeTournament(int size, int index, int value) {
        // Unguarded, so hometourFragment must exist.
        hometourFragment.onPrizeSelected(size, index, value);
    }

    public void updateLeaderboardChat(ParseObject user) {
        // Unguarded, so leaderboardFragment must be non-null.
        leaderboardFragment.showPrivateChat(user);
    }

    public void updateLeaderboardMessage(String id, boolean message) {
        // Tablets update the leaderboard's chat flag. Phones change the blocked state only when
        // the visible chat is with the user named by id.
        if (FC_HomeActivity.isTablet) {
            if (isLeaderboardShown()) {
                leaderboardFragment.setPrivateChatEnabled(id, message);
            }
        } else {
            if (isPrivateChatShown()) {
                if (privateChatFragment.isReceiver(id)) {
                    privateChatFragment.setBlocked(message);
                }
            }
        }
    }
}
