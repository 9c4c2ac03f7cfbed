/*
 * Hosts the home pager and its shared header, and acts as the single receiver of every API answer,
 * passing each to whichever hosted fragment registered itself through the set…Fragment and
 * set…Manager methods. Answers that arrive before their fragment exists are kept: the tournament
 * list until TournamentFragment registers, and the full fixture list for FixtureListFragment.
 * Per-tab request flags are set when a fetch starts and cleared by its answer or error, and
 * updateProgressDialog reads them to decide whether the spinner belongs on the tab in front.
 * Errors come back through onResult and are routed by request code to a tournament screen, the
 * live scorecard, the tablet settings or this activity's own dialogs. Static fields let other
 * screens leave work for onResume, and sharing, logout and the Parse user row are driven from here
 * as well.
 */
package com.calvoro.fantasycricket.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.application.FC_ApplicationClass;
import com.calvoro.fantasycricket.billing.BillingHelper;
import com.calvoro.fantasycricket.classes.AnalyticsEvents;
import com.calvoro.fantasycricket.classes.AppRater;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.RateAppDialog;
import com.calvoro.fantasycricket.classes.ShareCallback;
import com.calvoro.fantasycricket.classes.ShareManager;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SlideHolder;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.classes.customViewPager;
import com.calvoro.fantasycricket.database.ChatDatabase;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.fragments.BudgetVisibilityListener;
import com.calvoro.fantasycricket.fragments.CreateTeamCallback;
import com.calvoro.fantasycricket.fragments.DemoCallback;
import com.calvoro.fantasycricket.fragments.HelpVisibilityListener;
import com.calvoro.fantasycricket.fragments.LeaderboardFragment;
import com.calvoro.fantasycricket.fragments.LeaderboardWinnerFragment;
import com.calvoro.fantasycricket.fragments.LeagueFragment;
import com.calvoro.fantasycricket.fragments.ManageTeamFragment;
import com.calvoro.fantasycricket.fragments.PublicLeagueFragment;
import com.calvoro.fantasycricket.fragments.PurchaseListener;
import com.calvoro.fantasycricket.fragments.TournamentSelectListener;
import com.calvoro.fantasycricket.model.FC_BlockUsersModel;
import com.calvoro.fantasycricket.model.FC_BudgetModel;
import com.calvoro.fantasycricket.model.FC_FantasyFriendsModel;
import com.calvoro.fantasycricket.model.FC_InviteFriendsListModel;
import com.calvoro.fantasycricket.model.FC_LeaderBoardResultModel;
import com.calvoro.fantasycricket.model.FC_LeagueMaster;
import com.calvoro.fantasycricket.model.FC_LiveScorecardModel;
import com.calvoro.fantasycricket.model.FC_MatchResultModel;
import com.calvoro.fantasycricket.model.FC_NotificationModel;
import com.calvoro.fantasycricket.model.FC_PlayerInfoModel;
import com.calvoro.fantasycricket.model.FC_PlayerStatsModel;
import com.calvoro.fantasycricket.model.FC_PrivateChatModel;
import com.calvoro.fantasycricket.model.FC_SingleFixture;
import com.calvoro.fantasycricket.model.FC_SingleLeaderBoard;
import com.calvoro.fantasycricket.model.FC_SingleLitzScore;
import com.calvoro.fantasycricket.model.FC_SinglePlayer;
import com.calvoro.fantasycricket.model.FC_SingleTournament;
import com.calvoro.fantasycricket.model.FC_Single_UserTeam;
import com.calvoro.fantasycricket.model.FC_StatsModel;
import com.calvoro.fantasycricket.model.FC_UserTeamLiveScore;
import com.calvoro.fantasycricket.model.FC_UserTeamModel;
import com.calvoro.fantasycricket.parser.ActionCallback;
import com.calvoro.fantasycricket.parser.BlockUsersCallback;
import com.calvoro.fantasycricket.parser.BudgetListener;
import com.calvoro.fantasycricket.parser.FixtureCallback;
import com.calvoro.fantasycricket.parser.FriendsCallback;
import com.calvoro.fantasycricket.parser.LeaderBoardResultListener;
import com.calvoro.fantasycricket.parser.LeagueListener;
import com.calvoro.fantasycricket.parser.LitzScoreListener;
import com.calvoro.fantasycricket.parser.LiveScoreListener;
import com.calvoro.fantasycricket.parser.LiveScoreStringListener;
import com.calvoro.fantasycricket.parser.LiveScorecardListener;
import com.calvoro.fantasycricket.parser.MatchDetails;
import com.calvoro.fantasycricket.parser.MatchDetailsListener;
import com.calvoro.fantasycricket.parser.MatchInfo;
import com.calvoro.fantasycricket.parser.MatchInfoListener;
import com.calvoro.fantasycricket.parser.MatchResultListener;
import com.calvoro.fantasycricket.parser.NotificationListener;
import com.calvoro.fantasycricket.parser.PlayerListener;
import com.calvoro.fantasycricket.parser.PlayerResultListener;
import com.calvoro.fantasycricket.parser.RequestStatusListener;
import com.calvoro.fantasycricket.parser.ResultCallback;
import com.calvoro.fantasycricket.parser.RulesResultListener;
import com.calvoro.fantasycricket.parser.SingleLeaderBoardListener;
import com.calvoro.fantasycricket.parser.SingleUserTeamCallback;
import com.calvoro.fantasycricket.parser.StatsCallback;
import com.calvoro.fantasycricket.parser.StatusCallback;
import com.calvoro.fantasycricket.parser.TournamentCallback;
import com.calvoro.fantasycricket.parser.UserCallback;
import com.calvoro.fantasycricket.parser.UserTeamCallback;
import com.calvoro.fantasycricket.response_classes.FC_Rules;
import com.calvoro.fantasycricket.response_classes.MatchSummary;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.facebook.FacebookLoginHandler;
import app.facebook.FacebookShareHelper;
import app.facebook.LoginError;
import app.facebook.LoginListener;
import app.facebook.UserProfile;
import app.googleplus.GooglePlusLoginListener;
import app.googleplus.GooglePlusProfile;
import app.googleplus.GooglePlusSession;
import app.googleplus.GooglePlusShareHandler;
import app.googleplus.GooglePlusShareListener;

/**
 * The main screen: a pager of Tournaments, Live Score, Fixtures, Chat and Notifications (tablets:
 * Tournaments, Live Score, Chat, Notifications, Settings and How to Play) under one header, with
 * the slide menu. The hosted fragments register themselves here, and every API answer reaches
 * them through this activity, which is the current context while it is in front.
 */
public class FC_HomeActivity extends android.support.v4.app.FragmentActivity implements View.OnClickListener,
        TournamentSelectListener, DemoCallback, CreateTeamCallback, HelpVisibilityListener, BudgetVisibilityListener,
        PurchaseListener, LoginListener, app.facebook.ShareListener, GooglePlusShareListener, GooglePlusLoginListener,
        ShareCallback, UserCallback, ResultCallback, StatusCallback, TournamentCallback, LitzScoreListener,
        LiveScoreStringListener, FixtureCallback, PlayerListener, SingleUserTeamCallback, UserTeamCallback, MatchInfoListener,
        PlayerResultListener, StatsCallback, RulesResultListener, MatchResultListener, MatchDetailsListener, LiveScoreListener,
        LiveScorecardListener, LeagueListener, ActionCallback, RequestStatusListener, SingleLeaderBoardListener,
        LeaderBoardResultListener, FriendsCallback, BudgetListener, NotificationListener, BlockUsersCallback {

    /**
     * Set in onCreate from the inverse of the portrait_only resource: true builds the six-page
     * tablet pager with Settings and How To Play as tabs, false the five-page phone pager with
     * Fixtures. Static, so code without a reference to this activity can read it; it keeps the
     * value set by the last home that was created.
     */
    public static boolean isTablet;
    /**
     * Tournament and notification type of the notification the home was opened for;
     * TournamentFragment opens that tournament's screen and clears them.
     */
    public static String tournamentId;
    /**
     * openTournament sets this to an empty string, not null, once it has handled a pre-match or
     * leaderboard type; other types leave it set for the tournament screen to use.
     */
    public static String notificationType;
    /**
     * Set by the other screens' menu "Home": the home goes back to its first tab and tournament list.
     */
    public static boolean resetPending;
    /**
     * Raised through setRedirectPending. onResume consumes it once: it clears the flag, goes to
     * the first tab and fetches the tournaments and fixtures again.
     */
    private static boolean redirectPending;

    /**
     * The pager's swiping is switched through setSwipeable, and its current item is what every
     * tab-dependent check in this class reads.
     */
    customViewPager viewPager;
    TournamentFragment homeFragment;
    LiveScoreFragment liveScoreFragment;
    PrivateChatListFragment chatView;
    FixtureListFragment fixturesView;
    SettingsFragment settingsFragment;
    private NotificationFragment notificationManager;
    UserPreferences userSession;
    SharePrefs settings;
    GoogleAnalyticsTracker analytics;
    SlideHolder slideMenu;
    /**
     * Holds whatever SlideHolder.close returns. onBackPressed closes the menu first while this is
     * true instead of handling the back key any other way.
     */
    boolean drawerOpen = false;
    /**
     * While true, the next onUserFailed or forbidden error logs the user out instead of getting
     * its usual handling; both clear the flag before calling logoutUser.
     */
    boolean logoutPending = false;
    /**
     * Keeps the forbidden-user dialog to one per activity instance; nothing in this class resets
     * it.
     */
    private boolean forbiddenDialogShown = false;
    Handler handler;
    /**
     * A new instance is made in every onResume and posted two minutes ahead; onPause removes that
     * same instance, so a paused home holds no pending run.
     */
    private PeriodicRefreshTask refreshTask;
    BillingHelper purchaseHelper;
    /**
     * Handles local broadcasts with the action showNotification, and is registered only between
     * onResume and onPause.
     */
    private final BroadcastReceiver notificationReceiver = new NotificationReceiver3(this);

    /**
     * Remembered header titles of the Tournaments and Chat tabs, kept up to date by
     * setHeaderTitle; homeTitle goes into the header when onCreate finishes.
     */
    String homeTitle = "Tournaments";
    String chatTitle = "Chat";
    /**
     * Page names in pager order; the tab views, the empty-title fallback of setHeaderTitle and the
     * counters on the Chat and Notifications tabs all take their text from here.
     */
    private String[] tabTitles;
    private TextView[] tabs;
    /**
     * Pager indexes of Chat and Notifications: 3 and 4 on phones, 2 and 3 on tablets. Both are set
     * in onCreate before any code that reads them runs.
     */
    private int chatTab, notificationTab;
    /**
     * Last unread chat count given to updateTabInfo; notificationCount is the last value given to
     * updateNotificationCount, starting at "0".
     */
    private int unreadChats;
    private String notificationCount = "0";

    /**
     * Requests still waiting for their answer, so a tab switch shows the spinner again.
     */
    private boolean tournamentsRequested, fixturesRequested, notificationsRequested;
    /**
     * liveScoreLoaded is set by the first live answer of either kind, scores or strings, and is
     * never cleared in this class.
     */
    boolean liveScoreRequested, liveScoreLoaded;
    /**
     * Set through setShowLitzScore and read back by shouldResumeRefresh.
     */
    private boolean showLitzScore;
    private boolean fixturesLoaded;
    /**
     * The full fixture list of every tournament, cleared and refilled in place on each
     * all-tournament answer; fetchTournamentFixtures filters it, and setFixtureListFragments hands
     * it to a list fragment that registers late.
     */
    private final ArrayList<FC_SingleFixture> fixtures = new ArrayList<FC_SingleFixture>();
    /**
     * Tournament answer held while homeFragment is still null; setTournamentFragment hands it over
     * and sets it back to null, so the same list is applied only once.
     */
    private ArrayList<FC_SingleTournament> tournaments;

    /**
     * Arguments of the last league join, invite acceptance and chat profile request, kept under
     * these names for the code that handles their answers; onRequestStatus reads pendingInviteId.
     */
    String pendingInviteId, pendingLeagueCode, pendingLeagueName, pendingUserId;
    /**
     * The "|"-joined unique ids of the last notification acknowledgement, kept for a retry.
     */
    String lastUserId;
    /**
     * Short text for Twitter, set by each share method before any share starts, so that a later
     * postOnTwitter posts the text of the latest share.
     */
    private String twitterText;
    private static final String SHARE_APP_TEXT = "Play Fantasy Cricket: create your team, compete with your friends. http://www.sharesite.example";
    /**
     * Replaced by each Facebook share and set to null for a Google+ share; the share-result
     * callbacks and onActivityResult only reach it while it is non-null.
     */
    private ShareManager shareManager;

    private SpinnerDialog progressDialog;
    private GooglePlusSession googlePlusSession;
    /**
     * The last toast shown; each new message replaces the reference.
     */
    private Toast toast;

    private TextView headerTitle;
    private ImageView menuButton, menuProfileImage, firstHeaderImage, secondHeaderImage;
    private ImageView chatButton, actionButton, refreshButton, clearButton, sidePanelButton;
    private ImageView leaderboardButton, winnersButton, leagueMenuButton, leagueActionsButton, leagueHeaderButton;
    private ImageView publicLeagueButton, fixturesButton;
    private ProgressBar headerProgress;
    private Spinner tournamentSpinner;
    private LinearLayout tabButtons;
    private TextView teamTab, leaguesTab;
    private TextView actionLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the pager is built: it chooses the tablet or phone pages.
        isTablet = !getResources().getBoolean(R.bool.portrait_only);
        setContentView(R.layout.activity_home);
        // The application-wide context is pointed at this activity in onCreate, onStart and
        // onResume, so it names the home again whenever the home comes back to the front.
        FC_ApplicationClass.setAppContext(this);
        userSession = new UserPreferences(this);
        settings = new SharePrefs(this);
        handler = new Handler();
        analytics = new GoogleAnalyticsTracker();
        analytics.initialize(this);
        analytics.trackScreen("Home Screen");
        progressDialog = new SpinnerDialog(this);
        googlePlusSession = new GooglePlusSession(this);

        slideMenu = (SlideHolder) findViewById(R.id.slideHolder);
        menuProfileImage = (ImageView) findViewById(R.id.img_menuprofile);
        menuButton = (ImageView) findViewById(R.id.btn_actionbar);
        menuButton.setOnClickListener(new FilterClickListener(this));
        RelativeLayout changePassword = (RelativeLayout) findViewById(R.id.menu_chngpwd);
        // Social logins have no password to change
        if (userSession.getFacebookId() != null || userSession.getGooglePlusId() != null)
            changePassword.setVisibility(View.GONE);

        headerTitle = (TextView) findViewById(R.id.txt_header);
        headerProgress = (ProgressBar) findViewById(R.id.progress_header);
        firstHeaderImage = (ImageView) findViewById(R.id.img_header_first);
        secondHeaderImage = (ImageView) findViewById(R.id.img_header_second);
        chatButton = (ImageView) findViewById(R.id.btn_header_chat);
        chatButton.setOnClickListener(this);
        actionButton = (ImageView) findViewById(R.id.btn_header_action);
        actionButton.setOnClickListener(this);
        actionLabel = (TextView) findViewById(R.id.txt_header_action);
        refreshButton = (ImageView) findViewById(R.id.btn_header_refresh);
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        clearButton = (ImageView) findViewById(R.id.btn_header_clear);
        clearButton.setOnClickListener(new ClearClickListener(this));
        sidePanelButton = (ImageView) findViewById(R.id.btn_header_sidepanel);
        sidePanelButton.setOnClickListener(new SidePanelClickListener(this));
        leaderboardButton = (ImageView) findViewById(R.id.btn_header_leaderboard);
        leaderboardButton.setOnClickListener(this);
        winnersButton = (ImageView) findViewById(R.id.btn_header_winners);
        winnersButton.setOnClickListener(this);
        leagueMenuButton = (ImageView) findViewById(R.id.btn_header_leaguemenu);
        leagueActionsButton = (ImageView) findViewById(R.id.btn_header_leagueactions);
        leagueHeaderButton = (ImageView) findViewById(R.id.btn_header_league);
        publicLeagueButton = (ImageView) findViewById(R.id.btn_header_publicleague);
        publicLeagueButton.setOnClickListener(this);
        fixturesButton = (ImageView) findViewById(R.id.btn_header_fixtures);
        fixturesButton.setOnClickListener(this);
        tournamentSpinner = (Spinner) findViewById(R.id.spinner_tournament);
        tournamentSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        tabButtons = (LinearLayout) findViewById(R.id.layout_tabbuttons);
        teamTab = (TextView) findViewById(R.id.txt_tab_team);
        leaguesTab = (TextView) findViewById(R.id.txt_tab_leagues);

        // Tablet pages put Settings at index 4 and How To Play at 5 and leave Fixtures out;
        // menuclick's showTab(4) and showTab(5) and the tab 4 check in onBackPressed depend on
        // this order.
        if (isTablet) {
            tabTitles = new String[]{"Tournaments", "Live Score", "Chat", "Notifications", "Settings", "How To Play"};
            chatTab = 2;
            notificationTab = 3;
        } else {
            tabTitles = new String[]{"Tournaments", "Live Score", "Fixtures", "Chat", "Notifications"};
            chatTab = 3;
            notificationTab = 4;
        }
        LinearLayout tabBar = (LinearLayout) findViewById(R.id.layout_tabs);
        tabs = new TextView[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            tabs[i] = new TextView(this);
            tabs[i].setText(tabTitles[i]);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setTextColor(getResources().getColorStateList(R.color.tab_title));
            // The Integer tag is what the last branch of onClick turns back into a pager page, so
            // tapping a tab view swipes to the page with the same index.
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(this);
            // Zero width with weight 1 gives every tab an equal share of the bar, whatever the
            // length of its title.
            tabBar.addView(tabs[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }

        viewPager = (customViewPager) findViewById(R.id.viewPager);
        // Every page stays alive, so each registers itself here once and keeps receiving answers.
        viewPager.setOffscreenPageLimit(tabTitles.length - 1);
        viewPager.setAdapter(new HomePagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new HomePagerListener(this));
        // The page-change listener is not called for the page shown first, so page 0 gets its tab
        // highlight and header buttons set by hand here.
        setVisibleTabs(0);
        onTabChanged(0);
        headerTitle.setText(homeTitle);

        // The home may have been opened from a push, so the intent is read once the tab indexes
        // and pager exist, since showTab and the tab indexes are both needed.
        readNotificationIntent(getIntent());
        // The Parse "user" row of this user, created when missing; its pointer goes on the
        // installation so chat pushes reach this device.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("user");
        // The row is looked up by this user's id from UserPreferences; UserQueryCallback receives
        // the first match, or an error when there is none.
        query.whereEqualTo("userId", userSession.getUserId());
        query.getFirstInBackground(new UserQueryCallback(this));

        purchaseHelper = new BillingHelper(this, "YOUR_BASE64_LICENSE_KEY");
        // Billing setup starts here, and onDestroy releases the helper through dispose.
        purchaseHelper.startSetup(new HomeBillingSetupListener(this));

        new RateAppDialog(this, this, "Share Fantasy Cricket",
                "Enjoying Fantasy Cricket? Share it with your friends.", 5, false);
        // Only a fresh start fetches the four lists; when the activity is recreated from saved
        // state, no fetch starts here. refreshData(0) still shows the spinner only when page 0 is
        // in front.
        if (savedInstanceState == null) {
            refreshData(0);
            fetchLiveScoreData(false);
            fetchFixtureList();
            fetchUserNotifications();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        FC_ApplicationClass.setAppContext(this);
        userSession.loadUserPicture(menuProfileImage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set true while the home is in front and back to false in onPause.
        FC_ApplicationClass.setNewReleaseShown(true);
        FC_ApplicationClass.setAppContext(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver,
                new IntentFilter("showNotification"));
        refreshTask = new PeriodicRefreshTask(this);
        // 120000 milliseconds puts the first periodic run two minutes after the home comes to the
        // front.
        handler.postDelayed(refreshTask, 120000);
        // Consumed once: the flag is cleared before the tab switch, so the next resume does not
        // reset the home again.
        if (resetPending) {
            resetPending = false;
            showTab(0);
            if (homeFragment != null)
                homeFragment.reselectHomeTournament();
        }
        // A new tournament was announced while another screen was in front.
        if (redirectPending) {
            redirectPending = false;
            showTab(0);
            refreshData(0);
            fetchFixtureList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        FC_ApplicationClass.setNewReleaseShown(false);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        // Removes only the instance posted by the last onResume, which is the one refreshTask
        // still holds.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The slide menu and the billing helper are both released here, after the framework's own
        // teardown.
        slideMenu.release();
        purchaseHelper.dispose();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the newest notification rather than the one
        // that first started the home.
        setIntent(intent);
        readNotificationIntent(intent);
    }

    /**
     * Acts on a notification the home was opened from: the server is told it was seen, a chat
     * opens the Chat tab, invites and messages the Notifications tab, and a tournament's
     * notification that tournament (on a first start, once the tournaments are in).
     */
    private void readNotificationIntent(Intent intent) {
        String type = intent.getStringExtra("Type");
        if (type == null)
            return;
        // A push that carries a uniqueId is reported to the server whatever its type, before the
        // type picks a tab.
        if (intent.getStringExtra("uniqueId") != null)
            fetchUniqueLeague(intent.getStringExtra("uniqueId"));
        // The type is checked before the tournament id, so a chat, custom or fcInvites push opens
        // its tab even if it also carries a tournamentId extra.
        if (type.equals("chat")) {
            showTab(chatTab);
        } else if (type.equals("custom") || type.equals("fcInvites")) {
            showTab(notificationTab);
            fetchUserNotifications();
        } else if (intent.getStringExtra("tournamentId") != null) {
            openTournament(intent.getStringExtra("tournamentId"), type);
        }
    }

    // Pager, tabs and header

    @Override
    public void onClick(View v) {
        // Header buttons are matched by identity before the tag test, so each is handled as a
        // header button even if it carried an Integer tag too.
        if (v == actionButton) {
            ManageTeamFragment manageTeam = findManageTeam();
            if (manageTeam != null)
                manageTeam.confirmTeam();
        } else if (v == fixturesButton) {
            // Shown over the phones' public leagues: opens the user's own leagues there.
            PublicLeagueFragment publicLeagues = (PublicLeagueFragment) getSupportFragmentManager().findFragmentByTag("publicLeagueFrag");
            if (publicLeagues != null)
                publicLeagues.showLeagueScreen();
        } else if (v == chatButton) {
            // Shown over a leaderboard: opens its league's comments
            LeaderboardFragment leaderboard = (LeaderboardFragment) getSupportFragmentManager().findFragmentByTag("leaderboardFrag");
            if (leaderboard != null)
                leaderboard.showCommentScreen();
        } else if (v == leaderboardButton) {
            // Shown over a leaderboard, hidden while its help is up: opens the help
            LeaderboardFragment leaderboard = (LeaderboardFragment) getSupportFragmentManager().findFragmentByTag("leaderboardFrag");
            if (leaderboard != null)
                leaderboard.showHelp();
        } else if (v == publicLeagueButton) {
            // Shown over the leagues screens, hidden while their help is up: opens the help
            PublicLeagueFragment publicLeagues = (PublicLeagueFragment) getSupportFragmentManager().findFragmentByTag("publicLeagueFrag");
            LeagueFragment leagues = (LeagueFragment) getSupportFragmentManager().findFragmentByTag("leagueFrag");
            if (publicLeagues != null && publicLeagues.isVisible())
                publicLeagues.showHelpScreen();
            else if (leagues != null && leagues.isVisible())
                leagues.showLeagueHelp();
        } else if (v == winnersButton) {
            // Shown over the winners of a finished tournament: opens its full leaderboard
            LeaderboardWinnerFragment winners = (LeaderboardWinnerFragment) getSupportFragmentManager().findFragmentByTag("winnerFrag");
            if (winners != null)
                winners.openTournament();
        } else if (v.getTag() instanceof Integer) {
            // Only the tab views made in onCreate carry an Integer tag; the value is the index of
            // their page.
            viewPager.setCurrentItem((Integer) v.getTag(), true);
        }
    }

    /**
     * Switches the pager; HomePagerListener then sets the header and tabs for that page.
     */
    void showTab(int tab) {
        viewPager.setCurrentItem(tab, true);
    }

    /**
     * Highlights the tab of the page shown.
     */
    void setVisibleTabs(int position) {
        // Exactly one tab is selected after each call; a position outside the tab range, such as
        // 7, leaves every tab unselected.
        for (int i = 0; i < tabs.length; i++)
            tabs[i].setSelected(i == position);
    }

    /**
     * Shows the header buttons that belong to the page.
     */
    void onTabChanged(int position) {
        // The side panel button belongs to page 1, Live Score, on both layouts; the tournament
        // spinner only to page 2 on phones, which is Fixtures, since on tablets page 2 is Chat.
        sidePanelButton.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        tournamentSpinner.setVisibility(!isTablet && position == 2 ? View.VISIBLE : View.GONE);
        // Leaving the Tournaments page closes the keyboard of its screen; homeFragment is null
        // until TournamentFragment registers, so early calls skip this.
        if (homeFragment != null && position != 0)
            homeFragment.hideKeyboardForTournament();
    }

    /**
     * A hint for each tab the first time it is opened.
     */
    void showTabPopups(int position) {
        // One preference key per page, in this activity's private preferences, written before the
        // toast is shown, so each hint comes up at most once.
        String key = "tabPopup" + position;
        if (!getPreferences(MODE_PRIVATE).getBoolean(key, false)) {
            getPreferences(MODE_PRIVATE).edit().putBoolean(key, true).apply();
            String[] hints = isTablet
                    ? new String[]{"Pick a tournament to build your team", "Tap a live match for its scorecard",
                    "Your private chats", "League invites and updates"}
                    : new String[]{"Pick a tournament to build your team", "Tap a live match for its scorecard",
                    "Filter fixtures by tournament", "Your private chats", "League invites and updates"};
            // The tablet hint list has four entries for six pages, so positions 4 and 5 store
            // their key without ever showing a toast; on phones all five pages have one.
            if (position < hints.length) {
                toast = Toast.makeText(this, hints[position], Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * Shows the spinner while the shown tab's request is still on its way.
     */
    void updateProgressDialog() {
        // Example: on a phone with fixturesRequested true, tab 2 shows the spinner; on a tablet
        // tab 2 is Chat, so the same flag is ignored there.
        int tab = viewPager.getCurrentItem();
        boolean waiting = (tab == 0 && tournamentsRequested) || (tab == 1 && liveScoreRequested)
                || (tab == 2 && !isTablet && fixturesRequested) || (tab == notificationTab && notificationsRequested);
        // The dialog is only shown or dismissed when its state has to change, so repeated calls do
        // nothing.
        if (waiting && !progressDialog.isShowing())
            progressDialog.show();
        else if (!waiting && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Sets the title of a tab's header, shown at once when that tab is in front. An empty title
     * stands for the tab's own name.
     */
    public void setHeaderTitle(String title, int tab) {
        // Example: setHeaderTitle("", 1) falls back to "Live Score"; only tabs 0 and chatTab keep
        // the title for later, other tabs only change the header if they are shown now.
        if (title == null || title.equals(""))
            title = tabTitles[tab];
        if (tab == 0)
            homeTitle = title;
        else if (tab == chatTab)
            chatTitle = title;
        if (viewPager.getCurrentItem() == tab)
            headerTitle.setText(title);
    }

    public void setSwipeable(boolean swipeable) {
        viewPager.setSwipeable(swipeable);
    }

    public boolean isLiveScoreTabSelected() {
        return viewPager.getCurrentItem() == 1;
    }

    /**
     * Example: 3 unread on a phone turns the fourth tab into "Chat (3)"; 0 or a negative count
     * gives plain "Chat".
     */
    void updateTabInfo(int unread) {
        unreadChats = unread;
        tabs[chatTab].setText(unread > 0 ? tabTitles[chatTab] + " (" + unread + ")" : tabTitles[chatTab]);
    }

    /**
     * Example: "5" shows "Notifications (5)"; only the exact string "0" gives the plain title, so
     * "00" would still show a count.
     */
    public void updateNotificationCount(String count) {
        notificationCount = count;
        tabs[notificationTab].setText(count.equals("0") ? tabTitles[notificationTab]
                : tabTitles[notificationTab] + " (" + count + ")");
    }

    /**
     * The sub-tabs of a tournament: 1 its team, 2 its leagues.
     */
    public void setSelectedTab(int tab) {
        // Any value other than 1 or 2, for example 0, leaves both sub-tabs unselected.
        teamTab.setSelected(tab == 1);
        leaguesTab.setSelected(tab == 2);
    }

    public void setTabButtonsVisible(boolean visible) {
        tabButtons.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The leaderboard's header buttons: (true,false) on a leaderboard, (false,true) on the winners
     * of a finished tournament, (false,false) over another screen.
     */
    public void setLeaderboardMenuVisible(boolean leaderboard, boolean winners) {
        leaderboardButton.setVisibility(leaderboard ? View.VISIBLE : View.GONE);
        winnersButton.setVisibility(winners ? View.VISIBLE : View.GONE);
    }

    public void setChatButtonVisible(boolean visible) {
        chatButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHomeMenuVisible(boolean visible) {
        menuButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setManageTeamMenuVisible(boolean visible) {
        actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The label always follows the button's visibility.
        actionLabel.setVisibility(actionButton.getVisibility());
    }

    public void setActionButtonIcon(int drawable) {
        actionButton.setImageResource(drawable);
        // Setting an icon also shows the button and its label, whatever setManageTeamMenuVisible
        // set before.
        actionButton.setVisibility(View.VISIBLE);
        actionLabel.setVisibility(View.VISIBLE);
    }

    public void setCreateTeamEnabled(boolean enabled) {
        actionButton.setEnabled(enabled);
    }

    void setLeagueMenuVisible(boolean visible) {
        leagueMenuButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLeagueActionsVisible(boolean visible) {
        leagueActionsButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setLeagueHeaderVisible(boolean visible) {
        leagueHeaderButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPublicLeagueVisible(boolean visible) {
        publicLeagueButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFixturesVisible(boolean visible) {
        fixturesButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The header's chat and team buttons, hidden while a chat is open.
     */
    public void showHeaderIcons(boolean chat, boolean team) {
        // The label follows the team button, as in setManageTeamMenuVisible.
        chatButton.setVisibility(chat ? View.VISIBLE : View.GONE);
        actionButton.setVisibility(team ? View.VISIBLE : View.GONE);
        actionLabel.setVisibility(actionButton.getVisibility());
    }

    public ImageView getFirstHeaderImage() {
        return firstHeaderImage;
    }

    public ImageView getSecondHeaderImage() {
        return secondHeaderImage;
    }

    /**
     * The chat partner's picture and the chat's refresh button, in the Tournaments tab.
     */
    public void showFirstHeaderImage(boolean image, boolean refresh) {
        firstHeaderImage.setVisibility(image ? View.VISIBLE : View.GONE);
        refreshButton.setVisibility(refresh ? View.VISIBLE : View.GONE);
    }

    /**
     * The chat partner's picture and the profile button, in the Chat tab.
     */
    public void showSecondHeaderImage(boolean image, boolean clear) {
        secondHeaderImage.setVisibility(image ? View.VISIBLE : View.GONE);
        clearButton.setVisibility(clear ? View.VISIBLE : View.GONE);
    }

    public void setProgressVisible(boolean visible) {
        headerProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Side menu

    void closeDrawer() {
        // Stores what close returns instead of assuming the menu is shut, so onBackPressed's first
        // check follows the menu's real state.
        drawerOpen = slideMenu.close();
    }

    public void menuclick(View v) {
        // The drawer is closed before the chosen item runs, and drawerOpen is left false, so the
        // next back press goes to the tabs.
        drawerOpen = slideMenu.close();
        drawerOpen = false;
        switch (v.getId()) {
            case R.id.menu_home:
                showTab(0);
                if (homeFragment != null)
                    homeFragment.reselectHomeTournament();
                break;
            case R.id.menu_profile:
                Intent profile = new Intent(this, FC_ProfileActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings back an existing profile screen from the task
                // instead of stacking a second one.
                profile.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(profile);
                break;
            case R.id.menu_chngpwd:
                Intent changePassword = new Intent(this, FC_ChangePasswordActivity.class);
                changePassword.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(changePassword);
                break;
            case R.id.menu_feedback:
                analytics.trackButtonPress("JMC FeedBack");
                startActivity(com.atlassian.jconnect.droid.FeedbackIntents.createFeedbackIntent(
                        this, userSession.getEmail(), userSession.getUserId()));
                break;
            case R.id.menu_rate:
                AppRater.rateApp(this);
                break;
            case R.id.menu_settings:
                // Tablets hold the settings as a tab.
                if (isTablet) {
                    showTab(4);
                } else {
                    Intent settingsScreen = new Intent(this, FC_SettingsActivity.class);
                    settingsScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(settingsScreen);
                }
                break;
            case R.id.menu_help:
                if (isTablet) {
                    showTab(5);
                } else {
                    Intent howToPlay = new Intent(this, FC_HowToPlayActivity.class);
                    howToPlay.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(howToPlay);
                }
                break;
            case R.id.menu_logout:
                // Logout only happens through the dialog's positive button; "No" leaves the
                // session untouched.
                new AlertDialog.Builder(this).setTitle("Logout")
                        .setMessage("Would you like to logout?")
                        .setPositiveButton("Yes", new ReloadOnConfirmListener(this))
                        .setNegativeButton("No", new DismissAlertListener(this))
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The open menu takes the back key before any page does.
        if (drawerOpen) {
            closeDrawer();
            return;
        }
        int tab = viewPager.getCurrentItem();
        boolean handled = false;
        // Each page first gets the chance to close something of its own; handled stays false when
        // that page's fragment has not registered yet.
        if (tab == 0 && homeFragment != null)
            handled = homeFragment.handleBackPress();
        else if (tab == 1 && liveScoreFragment != null)
            handled = liveScoreFragment.closeScorecard();
        else if (tab == chatTab && chatView != null)
            handled = !chatView.closeChat();
        else if (isTablet && tab == 4 && settingsFragment != null)
            handled = settingsFragment.hidePasswordFragment() || settingsFragment.hideBlockedFragment();
        // An unhandled back key on any other page returns to Tournaments; on Tournaments itself
        // the task goes to the background instead of finishing the home.
        if (!handled) {
            if (tab != 0)
                showTab(0);
            else
                moveTaskToBack(true);
        }
    }

    // Fragments registering themselves

    void setTournamentFragment(TournamentFragment fragment) {
        // Tournaments that arrived before this fragment existed are handed over now and dropped,
        // so onTournamentsLoaded's buffer is applied once.
        homeFragment = fragment;
        if (tournaments != null) {
            homeFragment.updateTournaments(tournaments);
            tournaments = null;
        }
    }

    void setLiveScoreFragments(LiveScoreFragment fragment) {
        liveScoreFragment = fragment;
    }

    void setFixtureListFragments(FixtureListFragment fragment) {
        fixturesView = fragment;
        // Fixtures loaded before the list fragment registered are given to it from the kept list.
        if (fixturesLoaded)
            fixturesView.updateFixtures(fixtures, true);
    }

    void setVisibleChatFragment(PrivateChatListFragment fragment) {
        chatView = fragment;
    }

    void setNotificationManager(NotificationFragment fragment) {
        notificationManager = fragment;
    }

    void setSettingManager(SettingsFragment fragment) {
        settingsFragment = fragment;
    }

    // Tournaments

    /**
     * Fetches the tournament list: 0 with the spinner, 1 from the list's own pull-to-refresh.
     */
    public void refreshData(int source) {
        // The flag is raised for both sources, so switching back to tab 0 before the answer still
        // brings up the spinner through updateProgressDialog; only source 0 shows it right away,
        // and only when tab 0 is in front.
        tournamentsRequested = true;
        if (source == 0 && !progressDialog.isShowing() && viewPager.getCurrentItem() == 0)
            progressDialog.show();
        new ApiClient().fetchTournaments();
    }

    @Override
    public void onTournamentSelected(FC_SingleTournament tournament, int position, boolean isUserSelected) {
        // homeFragment must be registered before a tournament can be selected; on tablets the
        // selection alone is enough, because the menu pane is beside the list.
        homeFragment.selectTournament(tournament, position);
        // Phones have no menu pane: a tapped tournament opens its menu screen
        if (!isTablet && isUserSelected)
            openTournamentScreen(0, tournament, false, null);
    }

    public void onTournamentClick(int action, int position, int prize) {
        homeFragment.updateHomeTournament(action, position, prize);
    }

    public void updateTournaments(ArrayList<FC_SingleTournament> selection) {
        homeFragment.setTournaments(selection);
    }

    /**
     * Opens one screen of a tournament: 1 manage team, 2 leaderboard, 3 leagues and so on, as
     * TournamentFragment.openTournamentScreen numbers them; 11 is a private chat with user.
     */
    public void openTournamentScreen(int index, FC_SingleTournament tournament, boolean button, ParseObject user) {
        // Tablets show a private chat beside the leaderboard it was opened from
        if (index == 11 && isTablet)
            homeFragment.updateLeaderboardChat(user);
        else
            homeFragment.openTournamentScreen(index, tournament, button, user, null);
    }

    public void openLeagueLeaderboard(FC_SingleTournament tournament, String leagueId) {
        // Same path as openTournamentScreen with index 2, but with the league id so the
        // leaderboard opens on that league.
        homeFragment.openTournamentScreen(2, tournament, false, null, leagueId);
    }

    public void openFinishedLeagueLeaderboard(FC_SingleTournament tournament, String leagueId) {
        // Index 9 is the finished-tournament counterpart of the league leaderboard above.
        homeFragment.openTournamentScreen(9, tournament, false, null, leagueId);
    }

    /**
     * Opens the tournament of a notification: a pre-match alert its team, the leaderboard types
     * its leaderboard.
     */
    public void openTournament(String id, String type) {
        // Both statics are set first, so a TournamentFragment that registers later can still open
        // the tournament when homeFragment is null now.
        tournamentId = id;
        notificationType = type;
        showTab(0);
        if (homeFragment != null) {
            // A pre-match alert clears only the type and keeps tournamentId; the leaderboard types
            // clear both; any other type leaves both as set above.
            if (type.equals("preMatchAlert")) {
                homeFragment.openNotificationTournament(id);
                notificationType = "";
            } else if (type.equals("updatesInLeaderBoard") || type.equals("top20Users")) {
                homeFragment.openLeaderboardNotification(id);
                notificationType = "";
                tournamentId = null;
            }
        }
    }

    /**
     * Whether the screen a notification is about is in front: 1 the team of that tournament, 2
     * its leaderboard.
     */
    static boolean checkTournament(FC_HomeActivity activity, int screen, String id) {
        // Example: screen 1 with the manage team screen shown and id matching the selected team
        // gives true; any screen other than 1 checks the leaderboard instead. False whenever
        // homeFragment is null.
        return activity.homeFragment != null
                && (screen == 1 ? activity.homeFragment.isManageTeamShown() : activity.homeFragment.isLeaderboardShown())
                && activity.homeFragment.isTeamSelected(screen, id);
    }

    public static void setRedirectPending() {
        redirectPending = true;
    }

    public void refreshLeaderboard() {
        homeFragment.refreshLeaderboardData();
    }

    // Manage team

    private ManageTeamFragment findManageTeam() {
        ManageTeamFragment manageTeam = (ManageTeamFragment) getSupportFragmentManager().findFragmentByTag("manageTeamFrag");
        return manageTeam != null && manageTeam.isVisible() ? manageTeam : null;
    }

    public void updateCaptain(String playerId) {
        homeFragment.updateTeamCaptain(playerId);
    }

    public void updateViceCaptain(String playerId) {
        homeFragment.updateTeamTag(playerId);
    }

    /**
     * Puts a player back in the available list: mode 1 at its end, 2 at its top.
     */
    public void updateAvailablePlayer(FC_SinglePlayer player, int mode, boolean reset) {
        // The mode and reset flag are passed straight to TournamentFragment.selectPlayer.
        homeFragment.selectPlayer(player, mode, reset);
    }

    public void refreshSelection() {
        homeFragment.refreshTeamRoster();
    }

    public void showRemovalNotAllowed() {
        toast = Toast.makeText(this, "This player can not be removed", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showPlayerDetails(String playerId, String teamName) {
        homeFragment.updateLeagueFragmentInfo(playerId, teamName);
    }

    /**
     * Team selection goes back on once an overlay over the team closes.
     */
    public void setActionBarEnabled(boolean enabled) {
        // onTeamCreated, onHelpVisibilityChanged, onVisibilityChanged, setDemoActive and
        // setPanelVisible all land here and pass their flag through unchanged; homeFragment must
        // be registered.
        homeFragment.setTeamEnabled(enabled);
    }

    @Override
    public void onTeamCreated(boolean teamCreated) {
        setActionBarEnabled(teamCreated);
    }

    @Override
    public void saveTeamName(String teamName) {
        ManageTeamFragment manageTeam = findManageTeam();
        // Only a manage team screen that is visible receives the name; otherwise the call is
        // dropped.
        if (manageTeam != null)
            manageTeam.submitTeamChange(teamName);
    }

    @Override
    public void onHelpVisibilityChanged(boolean status) {
        setActionBarEnabled(status);
    }

    @Override
    public void onVisibilityChanged(boolean value) {
        setActionBarEnabled(value);
    }

    @Override
    public void setDemoActive(boolean present) {
        setActionBarEnabled(present);
    }

    @Override
    public void onDemoComplete() {
        ManageTeamFragment manageTeam = findManageTeam();
        if (manageTeam != null)
            manageTeam.restoreSelectedTeam();
    }

    /**
     * The demo drags the first player into the team and takes it out again.
     */
    public void showSettingsPane() {
        // findManageTeam returns null unless the manage team screen is attached and visible, so
        // the demo step is skipped on any other screen.
        ManageTeamFragment manageTeam = findManageTeam();
        if (manageTeam != null)
            manageTeam.addFirstPlayer();
    }

    public void hideSettingsPane() {
        ManageTeamFragment manageTeam = findManageTeam();
        if (manageTeam != null)
            manageTeam.clearSelection();
    }

    // Where the demo draws its hand and arrows: over the team screen's own views.

    public int getLeftOffset() {
        return homeFragment.getPlayerListLeft();
    }

    public int getTopOffset() {
        return homeFragment.getPlayerListTop();
    }

    public int getCaptainTopMargin() {
        return homeFragment.getSelectedListTop();
    }

    public int getCaptainLeftMargin() {
        return homeFragment.getSelectedListRight();
    }

    public float getSortingY() {
        // 0 while the manage team screen is not shown; getArrowX below follows the same rule.
        return homeFragment.isManageTeamShown() ? homeFragment.getTransferAreaBottom() : 0;
    }

    public float getArrowX() {
        return homeFragment.isManageTeamShown() ? homeFragment.getTransferAreaRight() : 0;
    }

    public String getPlayerImageUrl() {
        return homeFragment.getFirstImageUrl();
    }

    // Power-ups

    public void buyExtra(String value, String type, String productId) {
        // Hands the chosen power-up to the tournament screen, which goes on to the purchase.
        homeFragment.updateBudgetStatus(value, type, productId);
    }

    /**
     * A purchase made in the team's power-ups goes to the server. BudgetFragment2 passes the product's
     * extra value and type, the platform, then the purchase's token, product id, order id, package and JSON.
     */
    @Override
    public void showReceipt(String value, String type, String platform, String token, String productId,
                            String orderId, String packageName, String purchaseJson) {
        ManageTeamFragment manageTeam = findManageTeam();
        if (manageTeam != null)
            manageTeam.createTeam("budget".equalsIgnoreCase(type) ? value : "0", "transfer".equalsIgnoreCase(type) ? value : "0",
                    platform, productId, value, purchaseJson, type, orderId);
    }

    /**
     * The power-ups of the team's tournament are fetched.
     */
    @Override
    public void showError(String tournamentId) {
        // The argument is not used; the visible manage team screen fetches its own data.
        ManageTeamFragment manageTeam = findManageTeam();
        if (manageTeam != null)
            manageTeam.fetchSquadStats();
    }

    @Override
    public void setLoading(boolean loading) {
        // The power-up screen's loading state shows as the header's progress bar, not the spinner
        // dialog.
        setProgressVisible(loading);
    }

    @Override
    public void dismissDialog() {
        hideProgress();
    }

    @Override
    public void setPanelVisible(boolean visible) {
        setActionBarEnabled(visible);
    }

    // Leagues

    /**
     * Joins a league from the public list of the leagues screen shown.
     */
    public void joinLeague(String leagueName, String type, String leagueId) {
        // The three arguments are kept in the pending fields; when both league screens are
        // attached and visible, the public list takes the join.
        pendingLeagueCode = leagueName;
        pendingLeagueName = type;
        pendingUserId = leagueId;
        PublicLeagueFragment publicLeagues = (PublicLeagueFragment) getSupportFragmentManager().findFragmentByTag("publicLeagueFrag");
        LeagueFragment leagues = (LeagueFragment) getSupportFragmentManager().findFragmentByTag("leagueFrag");
        if (publicLeagues != null && publicLeagues.isVisible())
            publicLeagues.requestLeagueJoin(tournamentOf(publicLeagues), leagueName, type, leagueId);
        else if (leagues != null && leagues.isVisible())
            leagues.requestJoinLeague(tournamentOf(leagues), leagueName, type, leagueId);
    }

    private static String tournamentOf(android.support.v4.app.Fragment leagues) {
        // Reads the "tournament" parcelable from the fragment's arguments; a fragment created
        // without that argument would make this throw.
        return ((FC_SingleTournament) leagues.getArguments().getParcelable("tournament")).getTournamentId();
    }

    public void acceptInvite(String inviteId) {
        // Kept so that onRequestStatus can remove this invite's notification once request 274
        // succeeds.
        pendingInviteId = inviteId;
        new ApiClient().acceptInvite(inviteId);
    }

    public void openLeague(String leagueId, String leagueName, String type) {
        analytics.trackButtonPress("Invite Friend");
        homeFragment.updateLeagueMessage(leagueId, leagueName, type);
    }

    /**
     * "1" stops league invites, "2" lets them come again.
     */
    public void setLeagueInviteStatus(String status) {
        // Only "1" turns DND on locally; any other value, "2" included, turns it off, while the
        // server receives the string as given under request 273.
        userSession.setDnd(status.equals("1"));
        new ApiClient().updateSettings("DND", status, 273);
        if (notificationManager != null)
            notificationManager.refresh();
    }

    // Live score

    /**
     * Fetches the live scores; showProgress puts up the spinner.
     */
    void fetchLiveScoreData(boolean showProgress) {
        // Raised before the request so a tab switch during the wait brings the spinner back;
        // onLitzScores, onLiveScoreStrings or error 51 clears it.
        liveScoreRequested = true;
        if (showProgress && !progressDialog.isShowing())
            progressDialog.show();
        new AnalyticsEvents(this).trackLiveScoreApiCall();
        new ApiClient().fetchLiveScores();
    }

    void setShowLitzScore(boolean show) {
        showLitzScore = show;
    }

    /**
     * True while a scorecard is open, so its own polling goes on.
     */
    public boolean shouldResumeRefresh() {
        return showLitzScore;
    }

    // Fixtures

    public void fetchFixtureList() {
        // The null argument asks for no single tournament; onFixturesLoaded treats an answer with
        // a null id as the full list.
        fixturesRequested = true;
        new ApiClient().fetchFixtures(null);
    }

    void setTournamentSpinner(ArrayList<String> names) {
        // A new adapter replaces the old one on every call, so the spinner lists exactly the names
        // passed in.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tournamentSpinner.setAdapter(adapter);
    }

    void resetTournamentSpinner() {
        // Goes back to the first entry of the current adapter.
        tournamentSpinner.setSelection(0);
    }

    public boolean isFixturesLoaded() {
        return fixturesLoaded;
    }

    public ArrayList<FC_SingleFixture> fetchTournamentFixtures(String id) {
        ArrayList<FC_SingleFixture> tournamentFixtures = new ArrayList<FC_SingleFixture>();
        // Example: with fixtures for tournaments "7", "9" and "7" loaded, id "7" returns the first
        // and third in their order; before the first full answer the list is empty.
        for (int i = 0; i < fixtures.size(); i++) {
            if (id.equals(fixtures.get(i).getTournamentId()))
                tournamentFixtures.add(fixtures.get(i));
        }
        return tournamentFixtures;
    }

    // Stats

    public void fetchPlayerStats(String id, String playerId) {
        // The spinner stays up until onPlayerStatsReceived or the generic error path hides it.
        if (!progressDialog.isShowing())
            progressDialog.show();
        new ApiClient().fetchPlayerStats(id, playerId);
    }

    public void setPlayerDetails(int rank, String teamName) {
        homeFragment.updateStatsPeriod(rank, teamName);
    }

    // Chat

    /**
     * A chat with this user open in the Tournaments tab; the Chat tab's own is hasChatSession.
     */
    public boolean hasPrivateChat(String userId) {
        // False while TournamentFragment has not registered.
        return homeFragment != null && homeFragment.canSendMessage(userId);
    }

    public boolean hasChatSession(String userId) {
        return chatView != null && chatView.isUserInChat(userId);
    }

    /**
     * A message of the chat open in the Tournaments tab.
     */
    public void addPrivateChatMessage(FC_PrivateChatModel message, String userId, int type) {
        // A message for any other user is dropped here; addChatMessage does the same for the Chat
        // tab.
        if (hasPrivateChat(userId))
            homeFragment.updatePrivateChat(message, type);
    }

    /**
     * A message of the chat open in the Chat tab.
     */
    public void addChatMessage(FC_PrivateChatModel message, String userId, int type) {
        if (hasChatSession(userId))
            chatView.updateChatItem(message, type);
    }

    /**
     * Reads the "CreatedDate" of a chat push, as ParseCustomBroadcastReceiver writes it.
     */
    Date parseCreatedDate(String createdDate) {
        try {
            // Locale.US keeps day and month names in English whatever the device language; any
            // string that does not fit the pattern gives the current time instead of failing.
            return new SimpleDateFormat("E MMM d H:m:s z y", Locale.US).parse(createdDate);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /**
     * Reads the chats and their unread counts again.
     */
    public void refreshChatList() {
        if (chatView != null)
            chatView.refreshChatList(true);
    }

    /**
     * Earlier messages of the chat open in the Chat tab (3) or in the Tournaments tab (0).
     */
    public void loadMore(int screenType) {
        // Any value other than 3 goes to the Tournaments tab; chatView must be registered when 3
        // is passed.
        if (screenType == 3)
            chatView.refreshChatView();
        else
            homeFragment.refreshChatOrPrivate();
    }

    /**
     * A chat partner's row is in Parse now, so the chat list is read again for the partner.
     */
    public void openUserProfile(String userId) {
        // The id is kept in pendingUserId before the list is read again; nothing happens while the
        // chat list fragment has not registered.
        pendingUserId = userId;
        refreshChatList();
    }

    public void updateBlockStatus(String receiverId, boolean blocked, int screenType) {
        // screenType 3 updates the Chat tab and 0 the Tournaments tab; any other value updates
        // neither, but tablet settings still drop the user from their blocked list.
        if (screenType == 3 && chatView != null)
            chatView.setUnreadState(receiverId, blocked);
        else if (screenType == 0 && homeFragment != null)
            homeFragment.updateLeaderboardMessage(receiverId, blocked);
        if (isTablet && settingsFragment != null)
            settingsFragment.filterBlockedUsers(receiverId);
    }

    // Notifications

    void fetchUserNotifications() {
        // Cleared again by onNotifications or by error 272.
        notificationsRequested = true;
        new ApiClient().fetchNotifications();
    }

    public void showEmptyNotifications(boolean empty) {
        // notificationManager must be registered; NotificationFragment sets it through
        // setNotificationManager.
        notificationManager.setNoNotificationVisible(empty);
    }

    /**
     * Tells the server the update notifications with these "|"-joined ids were seen.
     */
    public void subscribeNewsletterRequest(String uniqueIds) {
        // The ids are kept in lastUserId so the same acknowledgement can be sent again; request
        // 202 is used here and 276 for league invites.
        lastUserId = uniqueIds;
        new ApiClient().acknowledgeNotifications(uniqueIds, 202);
    }

    /**
     * Tells the server the league invites with these "|"-joined ids were dealt with.
     */
    public void shareTeamRequest(String uniqueIds) {
        lastUserId = uniqueIds;
        new ApiClient().acknowledgeNotifications(uniqueIds, 276);
    }

    /**
     * Tells the server one push was received.
     */
    void fetchUniqueLeague(String uniqueId) {
        // Sends the push's unique id to the server through the log request, with no handling of
        // its answer in this class.
        new ApiClient().sendLogs(uniqueId);
    }

    boolean isAppVersionSupported(String version) {
        try {
            // Example: installed "2.10" against required "2.9" gives 1, so supported; an installed
            // version that cannot be read counts as unsupported.
            String currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return compareVersions(currentVersion, version) >= 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int compareVersions(String a, String b) {
        // Parts are compared as numbers, left to right, and a missing part counts as 0: "1.10.2"
        // against "1.9" returns 1 at the second part, "1.0" against "1" returns 0, "1.2" against
        // "1.2.1" returns -1.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? versionPart(x[i]) : 0, q = i < y.length ? versionPart(y[i]) : 0;
            if (p != q)
                return p < q ? -1 : 1;
        }
        return 0;
    }

    private static long versionPart(String part) {
        // Keeps the leading digits and drops everything from the first non-digit: "3beta" gives 3,
        // "beta" or "" gives 0. A digit run too long for a long makes Long.parseLong throw.
        String digits = part.trim().replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    // Settings tab and account

    void registerUser() {
        // The local preference is written before the request goes out, so settings shows the new
        // value while request 231 is on its way; unsubscribe uses 232 the same way.
        userSession.setNewsLetters("1");
        new ApiClient().updateSettings("newsLetters", "1", 231);
    }

    void unsubscribeNewsletter() {
        userSession.setNewsLetters("0");
        new ApiClient().updateSettings("newsLetters", "0", 232);
    }

    void updateRealName(String realName) {
        // Only the real name is sent; the null second argument leaves the other profile field out
        // of this request.
        if (!progressDialog.isShowing())
            progressDialog.show();
        new ApiClient().updateProfile(realName, null);
    }

    void fetchBlockedUsers() {
        if (!progressDialog.isShowing())
            progressDialog.show();
        new ApiClient().fetchBlockedUsers();
    }

    boolean checkPlayServices() {
        // Any result other than SUCCESS returns false; when the problem is one the user can
        // recover from, the platform dialog is shown with request code 9000 first.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode))
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, 9000).show();
            return false;
        }
        return true;
    }

    // Sharing

    public void shareTeam(String text, String shortText) {
        // Both texts are kept before the share starts: the long one goes to the share manager, the
        // short one waits in twitterText for postOnTwitter.
        twitterText = shortText;
        shareManager = new ShareManager(this, this, getApplicationContext(), text);
        shareManager.shareOnFacebook("shareTeam");
    }

    public void shareScore(String text, String shortText) {
        twitterText = shortText;
        shareManager = new ShareManager(this, this, getApplicationContext(), text);
        shareManager.shareOnFacebook("shareScore");
    }

    void shareAppViaFacebook() {
        twitterText = SHARE_APP_TEXT;
        // The app's own share text serves as the Facebook text and the Twitter text alike.
        shareManager = new ShareManager(this, this, getApplicationContext(), twitterText);
        shareManager.shareOnFacebook("shareApp");
    }

    void shareAppViaGooglePlus() {
        // A share alone: no earlier share session goes on when its answer comes.
        shareManager = null;
        new GooglePlusShareHandler(this, this).share(SHARE_APP_TEXT, "Play Fantasy Cricket",
                "Create your own team and compete with your friends.",
                "http://www.sharesite.example", "http://sharesite.example/img/website/ShareLogo.png");
    }

    void shareAppViaTwitter() {
        // Twitter gets the fixed app text straight away, without any share manager.
        twitterText = SHARE_APP_TEXT;
        postOnTwitter();
    }

    public boolean shareViaMessenger(String url, String title, String imageUrl, String description) {
        // Returns whatever the helper returns, so callers learn whether the share could start.
        return new FacebookShareHelper(this, this, getApplicationContext()).shareViaMessenger(url, title, description, imageUrl);
    }

    /**
     * Opens Twitter's post page with the short text.
     */
    public void postOnTwitter() {
        try {
            // The text is URL-encoded as UTF-8 so spaces and symbols survive as one query
            // parameter; any failure, such as no app to open the page, is only logged.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/intent/tweet?text=" + URLEncoder.encode(twitterText, "UTF-8"))));
        } catch (Exception e) {
            Logger.logError("FC_HomeActivity", "twitter : " + e.getMessage());
        }
    }

    @Override
    public void onShareResult(boolean status, LoginError error) {
        // The login-style result resumes the current share and the plain result completes it; both
        // do nothing after a Google+ share, since that sets shareManager to null.
        if (shareManager != null)
            shareManager.resumeShare();
    }

    @Override
    public void onShareResult(boolean status) {
        if (shareManager != null)
            shareManager.completeShare();
    }

    /**
     * "Share" on the launch-count prompt.
     */
    @Override
    public void onShare() {
        shareAppViaFacebook();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result reaches the tournament screen, the current share manager and a new Google+
        // handler in that order, whichever of them it belongs to.
        if (homeFragment != null)
            homeFragment.handleActivityResult(requestCode, resultCode, data);
        if (shareManager != null)
            shareManager.onActivityResult(requestCode, resultCode, data);
        // The Google+ share (request 9000) reports back through onShareResult(boolean)
        new GooglePlusShareHandler(this, this).onActivityResult(requestCode, resultCode);
    }

    // Progress, errors, logout

    public void hideProgress() {
        // Safe to call at any time: it only dismisses a spinner that is showing.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Asks the server to drop this device's token before logging out.
     */
    void fetchTeamStatus(String token) {
        // The spinner stays up until onUserFailed or an error answers the request.
        if (!progressDialog.isShowing())
            progressDialog.show();
        new ApiClient().requestUserInfo(token);
    }

    public void sendLogs(String title, String message, String requestInfo, int code) {
        // Device details are attached to every error log: kernel version, SDK level and model.
        String errInfo = " OS Version : " + System.getProperty("os.version") + " API Level : "
                + android.os.Build.VERSION.SDK_INT + " Model : " + android.os.Build.MODEL;
        new ApiClient().sendErrorLog(title, message, requestInfo, code, errInfo);
    }

    void logoutUser() {
        // The local chat store, the rating state and both social sessions are cleared before the
        // stored user details, and the login screen is started only after all of them.
        ChatDatabase db = new ChatDatabase(this);
        db.clearData();
        new RateAppDialog(this, this).resetRatingState();
        new FacebookLoginHandler(this, this, getApplicationContext()).logOut();
        if (googlePlusSession.isConnected())
            googlePlusSession.signOut();
        userSession.clearUserDetails();
        toast = Toast.makeText(this, "You Have Been Logged Out", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // makeRestartActivityTask starts the login screen as the root of a fresh task, so back
        // cannot return to the home; finish then removes this instance.
        startActivity(Intent.makeRestartActivityTask(new Intent(getApplicationContext(), FC_LoginActivity.class).getComponent()));
        finish();
    }

    // The Parse "user" row

    void syncUserToParse() {
        // A new row is built from the stored user details; imageUrl is left out when the user has
        // none, and SaveResultCallback receives the outcome.
        ParseObject user = new ParseObject("user");
        user.put("userId", userSession.getUserId());
        user.put("name", userSession.getRealName());
        if (userSession.getImageUrl() != null)
            user.put("imageUrl", userSession.getImageUrl());
        user.saveInBackground(new SaveResultCallback(this));
    }

    void fetchUserFromParse() {
        // Same query as in onCreate, but the first match goes to UserPointerCallback.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("user");
        query.whereEqualTo("userId", userSession.getUserId());
        query.getFirstInBackground(new UserPointerCallback(this));
    }

    // API answers

    @Override
    public void onTournamentsLoaded(ArrayList<FC_SingleTournament> list) {
        // The flag is cleared and the spinner hidden before the list is handed on, so
        // updateProgressDialog no longer sees a pending tournament request.
        tournamentsRequested = false;
        hideProgress();
        // Kept for the Tournaments tab when it is not built yet.
        if (homeFragment == null) {
            tournaments = list;
        } else {
            // Ends the list's pull-to-refresh for request 41, the same code refreshData's errors
            // come back with.
            homeFragment.onRefreshComplete(41);
            homeFragment.updateTournaments(list);
            // The full list is also set as the selection when the home tournament screen is the
            // one shown.
            if (homeFragment.isHomeTourShown())
                homeFragment.setTournaments(list);
        }
    }

    @Override
    public void onTournamentLoaded(FC_SingleTournament tournament) {
        homeFragment.updateManageTeamTournament(tournament);
    }

    @Override
    public void onLitzScores(ArrayList<FC_SingleLitzScore> scores, boolean isNewArray, String lastEventId, String identifier) {
        // Either live answer clears the request flag and marks the live scores as loaded;
        // liveScoreFragment must be registered.
        liveScoreRequested = false;
        liveScoreLoaded = true;
        hideProgress();
        liveScoreFragment.showLiveScores(scores, isNewArray, lastEventId, identifier);
    }

    @Override
    public void onLiveScoreStrings(ArrayList<String> lines, boolean isNewArray) {
        liveScoreRequested = false;
        liveScoreLoaded = true;
        hideProgress();
        liveScoreFragment.showTournaments(lines, isNewArray);
    }

    /**
     * Fixtures of every tournament (no id) fill the Fixtures tab, or the live pane on tablets;
     * those of one tournament go to its fixtures screen.
     */
    @Override
    public void onFixturesLoaded(ArrayList<FC_SingleFixture> list, String id) {
        // A null id is the full list: it is copied into fixtures, given to the Fixtures tab if
        // registered and, on tablets, to the live pane, and only then is the spinner rechecked for
        // the shown tab.
        if (id == null) {
            fixturesRequested = false;
            fixturesLoaded = true;
            fixtures.clear();
            fixtures.addAll(list);
            if (fixturesView != null)
                fixturesView.updateFixtures(list, true);
            if (isTablet && liveScoreFragment != null) {
                liveScoreFragment.setFixtures(list);
                liveScoreFragment.refreshFixtures();
            }
            updateProgressDialog();
        } else {
            // A non-null id belongs to one tournament and goes to its fixtures screen; the kept
            // full list is left as it was.
            homeFragment.updateFixtures(list, id);
        }
    }

    @Override
    public void onFixturesUpdated(ArrayList<FC_SingleFixture> list, String id) {
        homeFragment.updateFixtures(list, id);
    }

    @Override
    public void onPlayers(ArrayList<FC_SinglePlayer> players, String id) {
        homeFragment.updatePlayers(players, id);
    }

    @Override
    public void onUserTeamLoaded(FC_Single_UserTeam userTeam, String id, String userId) {
        homeFragment.updateUserTeam(userTeam, id, userId);
    }

    @Override
    public void onUserTeamsLoaded(ArrayList<FC_UserTeamModel> userTeams, String captainId, String viceCaptainId,
                                  String totalScore, boolean teamCreated) {
        homeFragment.updateUserTeams(userTeams, captainId, viceCaptainId, totalScore);
    }

    @Override
    public void onUserTeamsSummaryLoaded(ArrayList<FC_UserTeamModel> userTeams, String captainId, String viceCaptainId,
                                         boolean teamCreated) {
        liveScoreFragment.showUserTeams(userTeams, captainId, viceCaptainId, teamCreated);
    }

    @Override
    public void onMatchInfo(MatchInfo matchInfo, String id) {
        homeFragment.updateTeamSummary(matchInfo, id);
    }

    @Override
    public void onPlayerStatsReceived(ArrayList<FC_PlayerStatsModel> models, String id) {
        hideProgress();
        // Only the first model of the answer is used; an empty list would fail here.
        homeFragment.updatePlayerStats(models.get(0), id);
    }

    @Override
    public void onPlayerInfoReceived(FC_PlayerInfoModel model, String id) {
        homeFragment.updatePlayerInfo(model, id);
    }

    @Override
    public void onStatsLoaded(ArrayList<FC_StatsModel> stats, String id) {
        homeFragment.updateStats(stats, id);
    }

    @Override
    public void onRulesReceived(FC_Rules rules, String id) {
        homeFragment.updateRules(rules, id);
    }

    @Override
    public void onMatchResults(ArrayList<FC_MatchResultModel> results, String id) {
        homeFragment.updateMatchResults(results, id);
    }

    @Override
    public void onMatchDetails(MatchDetails matchDetails, String id) {
        homeFragment.updateMatchResult(matchDetails, id);
    }

    @Override
    public void onResults(ArrayList<FC_UserTeamLiveScore> results, String matchKey) {
        liveScoreFragment.showUserTeamScores(results, matchKey);
    }

    @Override
    public void onLiveScorecard(FC_LiveScorecardModel scorecard) {
        liveScoreFragment.showScorecard(scorecard);
    }

    @Override
    public void onLeagues(ArrayList<FC_LeagueMaster> leagues) {
        homeFragment.updateLeagues(leagues);
    }

    @Override
    public void onLeagueResult(ArrayList<FC_LeagueMaster> leagues, String id) {
        homeFragment.updateLeagueList(leagues, id);
    }

    /**
     * A league created.
     */
    @Override
    public void onSuccess(String leagueId, String id) {
        homeFragment.updateLeagueInfo(leagueId, id);
    }

    /**
     * A league joined.
     */
    @Override
    public void onFailure(String id, String leagueId) {
        homeFragment.updateLeagueStatus(leagueId, id);
    }

    @Override
    public void onSingleLeaderBoards(ArrayList<FC_SingleLeaderBoard> leaderBoards, String id, boolean live, String message) {
        homeFragment.updateLeaderBoards(leaderBoards, message, live, id);
    }

    @Override
    public void onLeaderBoardResults(ArrayList<FC_LeaderBoardResultModel> results, String id) {
        homeFragment.updateLeaderBoardResults(results, id);
    }

    @Override
    public void onFriendsLoaded(ArrayList<FC_FantasyFriendsModel> friends, String leagueId) {
        homeFragment.updateFriends(friends);
    }

    @Override
    public void onInviteFriendsListLoaded(FC_InviteFriendsListModel invited) {
        homeFragment.updateInviteFriends(invited);
    }

    @Override
    public void onBudgetList(ArrayList<FC_BudgetModel> budgets, String id) {
        homeFragment.updateBudgets(budgets, id);
    }

    @Override
    public void onBudgetDetails(double remainingBudget, String transfersLeft, boolean teamCreated, String id) {
        homeFragment.updateBudgetAmount(remainingBudget, transfersLeft, teamCreated, id);
    }

    @Override
    public void onPurchaseResult(String message, String id, String orderId) {
        homeFragment.updateBudgetTeam(message, id, orderId);
    }

    @Override
    public void onNotifications(ArrayList<FC_NotificationModel> notifications) {
        // The flag is cleared before updateProgressDialog, so the spinner goes away if
        // Notifications is the shown tab.
        notificationsRequested = false;
        updateProgressDialog();
        notificationManager.showNotifications(notifications);
    }

    @Override
    public void onBlockUsersLoaded(ArrayList<FC_BlockUsersModel> blockedUsers, boolean loaded) {
        // settingsFragment must be registered; only the tablet pager holds it.
        hideProgress();
        settingsFragment.showBlockedUsers(blockedUsers, loaded);
    }

    /**
     * The password changed in the tablet settings.
     */
    @Override
    public void onStatusReceived(boolean status) {
        hideProgress();
        settingsFragment.notifyPasswordFragment(status);
    }

    @Override
    public void onRequestStatus(int requestCode, boolean status, String info) {
        // Requests 90 and 92 go to the visible manage team screen, 90 as a created team and 92 as
        // an updated one; if that screen is not visible the answer is dropped.
        if (requestCode == 90 || requestCode == 92) {
            ManageTeamFragment manageTeam = findManageTeam();
            if (manageTeam != null) {
                if (requestCode == 90)
                    manageTeam.onTeamCreated(info);
                else
                    manageTeam.onTeamUpdated(info);
            }
        } else if (requestCode == 82) {
            if (status)
                homeFragment.updateLeaderboardOnly();
        } else if (requestCode == 274) {
            if (status) {
                // On success of 274 the invite kept in pendingInviteId is removed and the whole
                // list fetched again; a failed request leaves both as they were.
                notificationManager.removeNotification(pendingInviteId);
                fetchUserNotifications();
            }
        } else if (requestCode == 279 || requestCode == 280) {
            if (status && settingsFragment != null)
                settingsFragment.filterBlockedUsers(info);
        }
    }

    /**
     * The logout request (24) is done, or the name change (32) is saved.
     */
    @Override
    public void onUserFailed() {
        // The spinner is hidden first; a pending logout wins over the tablet settings' name save.
        hideProgress();
        if (logoutPending) {
            logoutPending = false;
            logoutUser();
        } else if (settingsFragment != null) {
            settingsFragment.saveRealName();
        }
    }

    @Override
    public void onUserLoaded(UserPreferences user) {
        // Management not required
    }

    /**
     * An error of a tournament's screen goes to that screen, of the live scorecard to it, of the
     * tablet settings to them; the home's own requests get the retry, logout or send-logs
     * dialogs of the other screens.
     */
    @Override
    public void onResult(MatchSummary error, String requestInfo, Boolean logs) {
        // The first step only clears the request flag of the failed code; the routing steps that
        // follow decide who shows the error.
        int code = error.minValue;
        if (code == 41) {
            tournamentsRequested = false;
        } else if (code == 51) {
            liveScoreRequested = false;
        } else if (code == 61) {
            fixturesRequested = false;
            // A fixture error while a tournament's fixture screen is shown goes only to that
            // screen, screen 8, and nothing else runs.
            if (homeFragment != null && homeFragment.isFixtureShown()) {
                homeFragment.handleResultForFragment(8, error, requestInfo, logs);
                return;
            }
            // Otherwise the message shows in the Fixtures list and the tablet live pane, and the
            // error then goes on to the generic handling below.
            if (fixturesView != null)
                fixturesView.showMessage(error.description);
            if (isTablet && liveScoreFragment != null) {
                liveScoreFragment.refreshFixtures();
                liveScoreFragment.showFixtureResponse(error);
            }
        } else if (code == 272) {
            notificationsRequested = false;
        } else if (code == 121 && settingsFragment != null) {
            settingsFragment.notifyPasswordFragment(false);
        }
        // Example: code 151 is handled by screens 1 and 4 in turn, and the method returns; codes
        // with no screens fall through to the next checks.
        int[] screens = resultScreens(code);
        if (screens.length > 0) {
            for (int screen : screens)
                homeFragment.handleResultForFragment(screen, error, requestInfo, logs);
            return;
        }
        // Scorecard errors go only to the live score fragment, which must be registered.
        if (code == 258 || code == 261 || code == 262) {
            liveScoreFragment.showScorecardResponse(error, requestInfo, logs);
            return;
        }
        if ((code == 279 || code == 280) && settingsFragment != null) {
            settingsFragment.updateBlockedUserStatus(error, requestInfo, logs);
            return;
        }
        // From here on the error belongs to the home itself, so the spinner is hidden before any
        // dialog or toast.
        hideProgress();
        // The send-logs dialog comes first when the user allows log display and the error was not
        // already a log request; it replaces every other message below.
        if (!logs && settings.getDisplayLogs()) {
            showSendLogsDialog(getResources().getString(R.string.send_logs_title),
                    getResources().getString(R.string.send_logs_message),
                    getResources().getString(R.string.send_logs_yes),
                    getResources().getString(R.string.send_logs_no), requestInfo, error);
        } else if (code == 32 && settingsFragment != null) {
            settingsFragment.showError(error, true);
        } else {
            Logger.logError("FC_HomeActivity", "error title :" + error.name);
            Logger.logError("FC_HomeActivity", "error message :" + error.description);
            Logger.logError("FC_HomeActivity", "requestId : " + error.minValue);
            // Timeouts offer a retry of the same request code through RetryDialogClickListener,
            // with a cancel button beside it.
            if (error.name.equals(getResources().getString(R.string.connection_timeout_error_title))
                    || error.name.equals(getResources().getString(R.string.socket_timeout_error_title))) {
                String positive = getResources().getString(R.string.retry);
                String negative = getResources().getString(R.string.cancel);
                new AlertDialog.Builder(this).setTitle(error.name).setMessage(error.description)
                        .setPositiveButton(positive, new RetryDialogClickListener(this, positive, code))
                        .setNegativeButton(negative, new CancelDialogListener(this))
                        .show();
            } else if (error.name.equals(getResources().getString(R.string.status_forbidden)) && logoutPending) {
                logoutPending = false;
                logoutUser();
            } else if (error.name.equals(getResources().getString(R.string.status_forbidden))) {
                // Shown once: every request of a user the server no longer knows ends here.
                if (!forbiddenDialogShown) {
                    forbiddenDialogShown = true;
                    AlertDialog alert = new AlertDialog.Builder(this)
                            .setMessage("You are not authorize user to access this location. Please login/sign up to continue")
                            .setPositiveButton("OK", new DismissAndResetListener(this)).create();
                    alert.setCancelable(false);
                    alert.show();
                }
            } else if (code == 41) {
                // Tournament list errors show in the list's refresh area instead of a toast.
                homeFragment.showRefreshProgress(41, error.description);
            } else {
                toast = Toast.makeText(this, error.description, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * The screens of TournamentFragment.handleResultForFragment a request's error belongs to; the
     * one of them that is shown takes it.
     */
    private static int[] resultScreens(int code) {
        // Example: 243 returns screens 2 and 9, 192 only 6; any code not listed returns an empty
        // array, which sends onResult on to its other checks.
        switch (code) {
            case 42: case 71: case 90: case 91: case 92: case 93: case 94:
                return new int[]{1};
            case 151:
                return new int[]{1, 4};
            case 161: case 171:
                return new int[]{1, 7};
            case 81: case 82:
                return new int[]{2};
            case 243: case 244:
                return new int[]{2, 9};
            case 95: case 96: case 97: case 242: case 263: case 264:
                return new int[]{3};
            case 111: case 211:
                return new int[]{4};
            case 101:
                return new int[]{5};
            case 191:
                return new int[]{6, 10};
            case 192:
                return new int[]{6};
            case 181:
                return new int[]{7};
            case 241:
                return new int[]{9};
            case 255:
                return new int[]{10};
            default:
                return new int[0];
        }
    }

    private void showSendLogsDialog(String title, String message, String positive, String negative,
                                    String requestInfo, MatchSummary error) {
        // The negative text goes on the neutral button, and DismissDialogListener only closes the
        // dialog.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(positive, new SendLogsConfirmListener(this, positive, error, requestInfo))
                .setNeutralButton(negative, new DismissDialogListener(this))
                .show();
    }

    @Override
    public void onLoginResult(boolean status, LoginError error) {
        // Management not required
    }

    @Override
    public void onProfileResult(UserProfile profile, LoginError error) {
        // Management not required
    }

    @Override
    public void onLoginResult(boolean status, GooglePlusProfile profile) {
        // Management not required
    }
}
