/*
 * Builds the screen where a user picks and edits an eleven-player fantasy cricket squad for one
 * tournament. It loads the player pool and the user's saved team through ApiClient, splits the
 * pool into per-role source lists and filtered display lists, and moves players into
 * SelectedPlayersAdapter as the user taps or drags them. Every add goes through addPlayer and
 * every removal through removePlayer, which keep the role counters, the BigDecimal remaining
 * budget, the per-team counts, the role limits and the transfer count in step. The saved team is
 * applied, and the loading dialog closed, only once both async loads have arrived, in either
 * order. Help, fixtures, budget, stats, demo and team-name screens share one overlay frame and
 * disable selection while shown, and unsaved edits are kept as a SharedPreferences draft between
 * sessions.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.adapters.PlayerListAdapter;
import com.calvoro.fantasycricket.adapters.SelectedPlayersAdapter;
import com.calvoro.fantasycricket.classes.AnalyticsEvents;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.ChatComparator;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.classes.PlayerFilter;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.parser.MatchInfo;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.model.FC_BudgetModel;
import com.calvoro.fantasycricket.model.FC_PlayerStatsModel;
import com.calvoro.fantasycricket.model.FC_SingleFixture;
import com.calvoro.fantasycricket.model.FC_SinglePlayer;
import com.calvoro.fantasycricket.model.FC_SingleTournament;
import com.calvoro.fantasycricket.model.FC_Single_UserTeam;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Handles clicks, list taps, long presses, spinner choices and search text itself, branching on
 * view or adapter id inside each handler. Tab numbers depend on the layout: the phone uses 0
 * batsmen, 1 all-rounders, 2 keepers and 3 bowlers, while the tablet puts an all-players tab at 0
 * and shifts the other four up by one. getTabIndex, sortAll and restoreScrollPosition all use the
 * tablet numbering, so the phone value is converted before it is compared.
 */
public class ManageTeamFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemLongClickListener, TextWatcher{

	ListView playerList;
	ListView selectedList;
	SelectedPlayersAdapter selectedAdapter;
	private CreateTeamFragment teamNameFragment;
	private Spinner teamSpinner;
	private TextView budgetText, selectedCountText, maxBatText, transferLabel, maxBowlText, maxAllText, maxKeeperText, transfersText, warningText, maxTotalText, searchMessageText;
	private ImageView cancelSearchImage,howToPlayImage, headPlayerNameImage, headPlayerPriceImage, headPlayerScoreImage, headPlayerRunImage, headPlayerWicketsImage, headPlayerMatchesImage,headTeamNameImage,fixtureImage;
	private Button scoreButton, priceButton,budgetButton;
	private ImageButton batsmenButton, bowlerButton, allRounderButton, keeperButton,allPlayersButton;
	private LinearLayout warningLayout,viewPagerLayout,priceHeadingLayout,tableHeadingLayout;
	private RelativeLayout transfersLayout;
	private LinearLayout transferLayout;
	private EditText searchEdit;
	TextView nextMatchText;
	/**
	 * Backing list handed to SelectedPlayersAdapter when the view is built; resetSelectedAdapter
	 * replaces it with a new empty list.
	 */
	private ArrayList<FC_SinglePlayer> selectedPlayers;
	/**
	 * Copy of the adapter's squad taken in confirmTeam, so countChangedPlayers compares what was
	 * on screen at the moment of confirming.
	 */
	private ArrayList<FC_SinglePlayer> squadPlayers;
	/**
	 * Players of the saved team as loaded from the server. A player in this list costs no transfer
	 * when re-added, and only such players stay selectable once transfers reach zero.
	 */
	private ArrayList<FC_SinglePlayer> originalSquad;
	private ArrayList<String> teamAbbreviations;
	private List<String> teamNames;
	private FC_Single_UserTeam userTeam;
	FC_SingleTournament tournament;
	Context context;
	private PlayerFilter playerFilter;
	private Toast toast;
	private FragmentTransaction fragmentTransaction;
	private LinearLayout selectedAreaLayout;
	private FrameLayout teamNameFrame;
	private FixturesFragment fixtureFragment;
	private String searchText = null,captainId,viceCaptainId,statsTeamId;
	String tournamentId;
	private String userBudget;
	private String teamFilter;
	/**
	 * Name of the SharedPreferences file that holds the draft: "new" keys for unsaved edits and
	 * "old" keys for the last saved team, each prefixed with user id plus tournament id.
	 */
	private final String teamChangePrefKey = "TeamChangePref";
	private SharedPreferences.Editor prefsEditor;
	private SharedPreferences teamChangePrefs;
	/**
	 * Role counters for the current selection. Their sum is what every "11 players" check reads,
	 * so each add and removal must move exactly one of them.
	 */
	private int batsmanCount = 0, allRounderCount = 0, wicketKeeperCount = 0, bowlerCount = 0;
	/**
	 * The three maxima are recomputed from teamLimits by updateLimits after every change.
	 * transfersAllowed is the transfer count when the team was loaded, and transfersLeft goes down
	 * by one for each player added who is not in originalSquad.
	 */
	private int maxBatsmen = 6, maxAllRounders = 3, maxBowlers=5,transfersAllowed=0,transfersLeft=0;
	/**
	 * Set when the players response and the user team response have been applied. The loading
	 * dialog and the saved-team restore wait until both are true.
	 */
	private boolean allPlayersLoaded = false,userTeamLoaded=false;
	/**
	 * pendingRefresh makes the next restoreUserTeam clear the squad first and apply the draft
	 * without asking. statsShown stops a second next-match countdown from starting while the
	 * screen stays resumed.
	 */
	private boolean teamSaved = false,pendingRefresh=false,unlimitTransfers = false, statsShown = false;
	
	private CountDownTimer countdownTimer;
	/**
	 * One row per allowed line-up, read by updateLimits as { batsmen, all-rounders, keepers,
	 * bowlers }. Every row adds up to 11, for example 5 + 1 + 1 + 4, and the keeper column is 1 in
	 * each row.
	 */
	private final int[][] teamLimits = { { 6, 0, 1, 4 }, { 5, 0, 1, 5 },
			{ 5, 1, 1, 4 }, { 5, 2, 1, 3 }, { 4, 1, 1, 5 }, { 4, 2, 1, 4 },
			{ 4, 3, 1, 3 } };
	/**
	 * One row per tournament team, holding { teamId, number of selected players as a string }. It
	 * is allocated in setupTournamentData and reset to "0" counts by fillTeamCounts.
	 */
	private String[][] teamCounts;
	private SpinnerDialog loadingDialog;
	/**
	 * allPlayers is the whole pool used to resolve ids to player objects. tempPlayers is a scratch
	 * list that each filter method clears before use.
	 */
	private ArrayList<FC_SinglePlayer> allPlayers,tempPlayers;
	/**
	 * Ids sent with the last create or update request, kept together with the other pending
	 * fields.
	 */
	ArrayList<String> pendingPlayerIds;
	private PlayerDragListener playerDragListener;
	private boolean dragging = false;
	int dragPosition;
	/**
	 * Last direction chosen for each sort column. Each column toggles between its own two sort
	 * types independently of the others, and the first press always takes the first value listed
	 * in onClick.
	 */
	private int scoreSortState = 0, priceSortState = 0,
			pointsSortState = 0, wicketsSortState = 0, matchesSortState = 0,
			nameSortState = 0, teamSortState = 0;
	/**
	 * Per-role source lists hold the players still available for selection, since addPlayer
	 * removes a pick from its list and removePlayer can put it back. The display lists are the
	 * source lists after team filter, search and sort, and one of them is what playerAdapter
	 * shows.
	 */
	private ArrayList<FC_SinglePlayer> allPlayersList;
	
	private ArrayList<FC_SinglePlayer> allRoundersList, batsmenList, bowlersList, keepersList,allDisplay;
	private ArrayList<FC_SinglePlayer> allRoundersDisplay, batsmenDisplay, bowlersDisplay, keepersDisplay;

	private PlayerListAdapter playerAdapter;
	/**
	 * Money left after the current picks. It is kept as BigDecimal so that repeated adds and
	 * removals of prices such as 9.5 do not pile up floating point error.
	 */
	private BigDecimal remainingBudget;
	/**
	 * Last user team received, or the one rebuilt from the saved bundle. restoreSelectedTeam,
	 * shouldShowDemo_check and the bundle save all read it.
	 */
	private FC_Single_UserTeam savedUserTeam;
	private boolean purchasePending = false;
	private String notificationTournamentId = null;
	private boolean forcedClosed = false;
	boolean forcedSignup = false;
	private TeamHelpFragment howToPlayFragment;
	private BudgetFragment2 budgetFragment;

	private ManageTeamDemoFragment demoFragment;
	private boolean tabletLayout = false,playersClickable = true;
	/**
	 * Id of the team that already has seven selected players, or "0" while no team has reached
	 * that count. Taps and long presses refuse players whose team id equals it.
	 */
	private String maxTeamId = "0";
	/**
	 * Current sort type, 0 meaning none. Each filter method re-applies it to its own display list
	 * after filtering.
	 */
	private int sortType = 0;
	/**
	 * Index of the shown tab, in the numbering of the current layout.
	 */
	private int currentTab = 0;	
	/**
	 * Saved first-visible positions, keyed by the tablet tab index used in restoreScrollPosition:
	 * manageScrollAll2 is used for all-rounders, manageScrollBowl for keepers and manageScrollWk
	 * for bowlers.
	 */
	private int manageScrollAll = 0, manageScrollBat=0, manageScrollBowl = 0, manageScrollAll2 = 0, manageScrollWk = 0;
	private PlayerStatsFragment playerStatsFragment;
	String statsPlayerId;
	private TextView headTeamNameText,headPlayerNameText,headPlayerPriceText,headPlayerScoreText,headPlayerRunText,headPlayerWicketsText,headPlayerMatchesText;
	private final GoogleAnalyticsTracker analyticsTracker = new GoogleAnalyticsTracker();
	private UserPreferences sessionManager;
	private String paymentLogPrefix;
	
	String platformName = "android";
	/**
	 * Arguments of the last purchase request, stored on the fragment by createTeam.
	 */
	String bonusBudget, bonusTransfers, inAppProductIdApi, inAppProductPriceApi, inAppProductReceiptApi, productTypeApi, orderIdApi;
	/**
	 * Arguments of the last create or update request, stored by saveTeam and saveTeamUpdate before
	 * the request goes out.
	 */
	String teamNameField, pendingCaptainId, pendingViceCaptainId, pendingTransfers, pendingPlayingXI, pendingBudget;
	
	public ManageTeamFragment() {
		// Empty constructor required for fragment subclasses
	}

	/**
	 * Packs the tournament and the id from a notification into the arguments bundle; onCreate
	 * reads them back under the same keys.
	 */
	public static ManageTeamFragment newInstance(
			FC_SingleTournament tournament,String notificationId) {
		ManageTeamFragment fragment = new ManageTeamFragment();
		Bundle args = new Bundle();
		args.putParcelable("tournament", tournament);
		args.putString("notificationTournamentId", notificationId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A device whose resources do not force portrait-only gets the tablet layout with its
		// extra all-players tab, column headings and budget button.
		tabletLayout = !getResources().getBoolean(
				R.bool.portrait_only);

		purchasePending = false;
		context = getActivity();
		sessionManager = new UserPreferences(context);
		userTeam = new FC_Single_UserTeam();
		squadPlayers = new ArrayList<FC_SinglePlayer>();
		originalSquad = new ArrayList<FC_SinglePlayer>();
		allPlayers = new ArrayList<FC_SinglePlayer>();
		tempPlayers =  new ArrayList<FC_SinglePlayer>();
		teamAbbreviations = new ArrayList<String>();
		teamNames = new ArrayList<String>();
		allPlayersList = new ArrayList<FC_SinglePlayer>();
		allRoundersList = new ArrayList<FC_SinglePlayer>();
		batsmenList = new ArrayList<FC_SinglePlayer>();
		bowlersList = new ArrayList<FC_SinglePlayer>();
		keepersList = new ArrayList<FC_SinglePlayer>();
		batsmenDisplay = new ArrayList<FC_SinglePlayer>();
		allRoundersDisplay = new ArrayList<FC_SinglePlayer>();
		keepersDisplay = new ArrayList<FC_SinglePlayer>();
		bowlersDisplay = new ArrayList<FC_SinglePlayer>();
		allDisplay = new ArrayList<FC_SinglePlayer>();
		pendingPlayerIds = new ArrayList<String>();
		playerFilter = new PlayerFilter();
		teamNameFragment = new CreateTeamFragment();
		demoFragment = new ManageTeamDemoFragment();
		//Set Default filter
		teamFilter = "ALL TEAMS";
		loadingDialog = new SpinnerDialog(context);
		playerDragListener = new PlayerDragListener(this);

		// The notification id is what onViewCreated falls back on when no tournament object was
		// passed.
		if (getArguments() != null) {
			tournament = getArguments().getParcelable("tournament");
			notificationTournamentId = getArguments().getString("notificationTournamentId");
		}

		// Players and the user team are taken from the bundle only when their loaded flag was
		// saved as true. Otherwise onViewCreated(View, Bundle) fetches them.
		if (savedInstanceState != null) {
			forcedClosed = savedInstanceState.getBoolean("forcedClosed");
			if (tournament != null) {
				
				// Restored state is used only when a tournament is known; with no tournament, the
				// flags stay false and onViewCreated starts the fetches.
				tournamentId = tournament.getTournamentId();
				allPlayersLoaded = savedInstanceState.getBoolean("isAllPlayerResponse");
				if(savedInstanceState.getBoolean("isAllPlayerResponse")){
					allPlayers = savedInstanceState.getParcelableArrayList("Players");
				}
				userTeamLoaded = savedInstanceState.getBoolean("isUserTeamResponse");
				if(savedInstanceState.getBoolean("isUserTeamResponse")){
					savedUserTeam = new FC_Single_UserTeam();
					savedUserTeam.setTournamentId(savedInstanceState.getString("UserTeamTournamentId"));
					savedUserTeam.setUserId(savedInstanceState.getString("UserTeamUserId"));
					savedUserTeam.setSelected(savedInstanceState.getBoolean("TeamCreated"));
					savedUserTeam.setTransfersLeft(savedInstanceState.getInt("UserTeamTransfersLeft"));
					savedUserTeam.setBudget(savedInstanceState.getString("UserTeamBudget"));
					// The bundle holds name, captain, vice-captain and playing XI only for a
					// created team, so they are read only when TeamCreated is true.
					if(savedUserTeam.isSelected()){
						savedUserTeam.setTeamName(savedInstanceState.getString("UserTeamTeamName"));
						savedUserTeam.setCaptain((FC_SinglePlayer) savedInstanceState.getParcelable("UserTeamCaptain"));
						savedUserTeam.setViceCaptain((FC_SinglePlayer) savedInstanceState.getParcelable("UserTeamViceCaptain"));
						savedUserTeam.setPlayingXI(savedInstanceState.<FC_SinglePlayer>getParcelableArrayList("UserTeamPlayingXI"));
					}
				}
			}
			
			// Lets onViewCreated refetch the user team when the fragment was recreated during a
			// purchase.
			purchasePending = savedInstanceState.getBoolean("inAppProductPurchaseApi");
		}
		analyticsTracker.initialize(context);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is rebuilt with an empty selected list, so the counters and budget start from
		// zero, and restoreUserTeam later fills them again.
		allRounderCount = 0;
		batsmanCount = 0;
		bowlerCount = 0;
		wicketKeeperCount = 0;
		remainingBudget = new BigDecimal("0");
		View v = inflater.inflate(R.layout.fragment_manageteam, container,false);
		v.setId(android.R.id.list);
		searchEdit = (EditText) v.findViewById(R.id.edit_search);
		viewPagerLayout = (LinearLayout) v.findViewById(R.id.linear_viewpager);
		warningText = (TextView) v.findViewById(R.id.txt_warning);
		warningLayout = (LinearLayout) v.findViewById(R.id.linear_warning);
		transfersLayout = (RelativeLayout) v.findViewById(R.id.linear_transfers);
		batsmenButton = (ImageButton) v.findViewById(R.id.btnBatsmen);
		keeperButton = (ImageButton) v.findViewById(R.id.btnWicketKeepr);
		allRounderButton = (ImageButton) v.findViewById(R.id.btnAllRounder);
		bowlerButton = (ImageButton) v.findViewById(R.id.btnBowler);
		budgetText = (TextView) v.findViewById(R.id.txt_budget);
		selectedCountText = (TextView) v.findViewById(R.id.txt_selected);
		transfersText = (TextView) v.findViewById(R.id.txt_transfer);
		transferLabel = (TextView) v.findViewById(R.id.label_tranfers);
		teamSpinner = (Spinner) v.findViewById(R.id.spin_team);
		maxBatText = (TextView) v.findViewById(R.id.txt_maxbatlimit);
		maxBowlText = (TextView) v.findViewById(R.id.txt_maxbowllimit);
		maxAllText = (TextView) v.findViewById(R.id.txt_maxalllimit);
		maxKeeperText = (TextView) v.findViewById(R.id.txt_maxwklimit);
		cancelSearchImage = (ImageView) v.findViewById(R.id.img_cancelsearch);
		scoreButton = (Button) v.findViewById(R.id.btn_score);
		priceButton = (Button) v.findViewById(R.id.btn_price);
		howToPlayImage = (ImageView) v.findViewById(R.id.img_howtoplay);
		fixtureImage = (ImageView) v.findViewById(R.id.img_fixture);
		selectedList =(ListView) v.findViewById(R.id.list_selected);
		teamNameFrame = (FrameLayout) v.findViewById(R.id.frame_teamname);
		searchMessageText = (TextView) v.findViewById(R.id.txt_searchmsg);
		nextMatchText = (TextView) v.findViewById(R.id.txt_nxtmatchnm);
		
		// These views exist only in the tablet layout. On the phone the fields stay null, so code
		// that touches them checks tabletLayout first.
		if(tabletLayout){			
			selectedAreaLayout = (LinearLayout) v.findViewById(R.id.linear_selectedplayerarea);
			priceHeadingLayout = (LinearLayout) v.findViewById(R.id.linear_priceheading);
			tableHeadingLayout = (LinearLayout) v.findViewById(R.id.linear_tabletheading);
			allPlayersButton = (ImageButton) v.findViewById(R.id.btnAllPlayers);
			headTeamNameText = (TextView) v.findViewById(R.id.txt_headteamname);
			headPlayerNameText = (TextView) v.findViewById(R.id.txt_headplayername);
			headPlayerPriceText = (TextView) v.findViewById(R.id.txt_headplayerprice);
			headPlayerScoreText = (TextView) v.findViewById(R.id.txt_headplayerscore);
			headPlayerRunText = (TextView) v.findViewById(R.id.txt_headplayerrun);
			headPlayerWicketsText = (TextView) v.findViewById(R.id.txt_headplayerwickets);
			headPlayerMatchesText = (TextView) v.findViewById(R.id.txt_headplayermatches);
			headTeamNameImage = (ImageView) v.findViewById(R.id.img_headplayerteamname);
			headPlayerNameImage = (ImageView) v.findViewById(R.id.img_headplayername);
			headPlayerPriceImage = (ImageView) v.findViewById(R.id.img_headplayerprice);
			headPlayerScoreImage = (ImageView) v.findViewById(R.id.img_headplayerscore);
			headPlayerRunImage = (ImageView) v.findViewById(R.id.img_headplayerrun);
			headPlayerWicketsImage = (ImageView) v.findViewById(R.id.img_headplayerwickets);
			headPlayerMatchesImage = (ImageView) v.findViewById(R.id.img_headplayermatches);
			maxTotalText = (TextView) v.findViewById(R.id.txt_maxtotlimit);
			budgetButton = (Button) v.findViewById(R.id.btn_getbudget);

			allPlayersButton.setOnClickListener(this);
			headTeamNameText.setOnClickListener(this);
			headPlayerNameText.setOnClickListener(this);
			headPlayerPriceText.setOnClickListener(this);
			headPlayerScoreText.setOnClickListener(this);
			headPlayerRunText.setOnClickListener(this);
			headPlayerWicketsText.setOnClickListener(this);
			headPlayerMatchesText.setOnClickListener(this);
			budgetButton.setOnClickListener(this);
			headTeamNameImage.setOnClickListener(this);

			headPlayerNameImage.setOnClickListener(this);
			headPlayerPriceImage.setOnClickListener(this);
			headPlayerScoreImage.setOnClickListener(this);
			headPlayerRunImage.setOnClickListener(this);
			headPlayerWicketsImage.setOnClickListener(this);
			headPlayerMatchesImage.setOnClickListener(this);
			
		}else{
			// Phone-only container, read by getTransferAreaRight and getTransferAreaBottom.
			transferLayout = (LinearLayout) v.findViewById(R.id.linear_transfer);
		}
		
		teamSpinner.setOnItemSelectedListener(this);
		searchEdit.addTextChangedListener(this);
		cancelSearchImage.setOnClickListener(this);
		batsmenButton.setOnClickListener(this);
		keeperButton.setOnClickListener(this);
		allRounderButton.setOnClickListener(this);
		bowlerButton.setOnClickListener(this);
		priceButton.setOnClickListener(this);
		scoreButton.setOnClickListener(this);
		howToPlayImage.setOnClickListener(this);
		fixtureImage.setOnClickListener(this);
		
		fixtureImage.setEnabled(true);
		howToPlayImage.setEnabled(true);

		// Both lists share one drag listener, so a dragged row can be dropped on either list.
		selectedList.setOnDragListener(playerDragListener);
		selectedList.setOnItemLongClickListener(this);
		
		selectedPlayers = new ArrayList<FC_SinglePlayer>();
		selectedAdapter = new SelectedPlayersAdapter(context, R.layout.fragment_manageteam, selectedPlayers);
		selectedList.setAdapter(selectedAdapter);
		
		playerList = (ListView) v.findViewById(R.id.list_manageteam);
		playerList.setOnItemClickListener(this);
		playerList.setOnItemLongClickListener(this);
		playerList.setOnDragListener(playerDragListener);
		// Starts on the batsmen list. populatePlayers later pushes the display list of the current
		// tab once players arrive.
		playerAdapter = new PlayerListAdapter(context, R.layout.fragment_manageteam, batsmenDisplay);
		playerList.setAdapter(playerAdapter);
		
		
		((FC_HomeActivity) context).setHeaderTitle("Manage Team", 0);
		((FC_HomeActivity) context).setTabButtonsVisible(true);
		((FC_HomeActivity) context).setSelectedTab(1);
		((FC_HomeActivity) context).setSwipeable(false);
		
		return v;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Nothing is selectable until the players and the user team are both loaded;
		// onPlayersResponse and restoreUserTeam enable selection again.
		setSelectionEnabled(false);
		if (tournament != null) {
			setupTournamentData();			
			tournamentId = tournament.getTournamentId();
			unlimitTransfers  = tournament.getUnlimitTransfers();
			selectedAdapter.setOverrideLimits(unlimitTransfers);
			// A restored player list is passed with tab 1, so populatePlayers skips the team
			// restore. onUserTeamResponse, called next or when the fetch returns, applies the team
			// once.
			if (!allPlayersLoaded) fetchPlayers(tournament.getTournamentId());
			else  onPlayersResponse(allPlayers, tournament.getTournamentId(),1);			
			if (!userTeamLoaded) fetchUserTeam(tournament.getTournamentId());
			else onUserTeamResponse(savedUserTeam, tournamentId, "");
			
		} else if (notificationTournamentId != null) {
			// With only a tournament id from a notification, the tournament itself is fetched
			// first; players and team follow when setTournament is called.
			fetchTournamentTeams(notificationTournamentId);			
		}
		highlightTab(0);	
		currentTab = 0;
		// Child fragments survive recreation, so references are looked up again by tag. Any
		// overlay still attached keeps the frame visible and selection off.
		budgetFragment = (BudgetFragment2) getChildFragmentManager().findFragmentByTag("budgetFrag");	
		howToPlayFragment = (TeamHelpFragment) getChildFragmentManager().findFragmentByTag("howToPlayFrag");
		teamNameFragment = (CreateTeamFragment) getChildFragmentManager().findFragmentByTag("teamNameFrag");
		playerStatsFragment = (PlayerStatsFragment) getChildFragmentManager().findFragmentByTag("playerStatsFrag");
		demoFragment = (ManageTeamDemoFragment) getChildFragmentManager().findFragmentByTag("demoFrag");
		fixtureFragment  = (FixturesFragment)getChildFragmentManager().findFragmentByTag("frag_Fixture");
		if(demoFragment!=null || howToPlayFragment!=null || teamNameFragment!=null || playerStatsFragment!=null || fixtureFragment!=null){
			teamNameFrame.setVisibility(View.VISIBLE);
			setSelectionEnabled(false);
		}
		if(budgetFragment!=null){
			// A purchase was in flight when the fragment was rebuilt, so the user team is fetched
			// again to pick up the new budget or transfers.
			if(purchasePending && userTeamLoaded) fetchUserTeam(tournament.getTournamentId());
			teamNameFrame.setVisibility(View.VISIBLE);
			setSelectionEnabled(false);
		}
		
	}
	
	/**
	 * Gives the selected list a new empty adapter. Role counters, budget and team counts are left
	 * as they are.
	 */
	private void resetSelectedAdapter() {
		selectedPlayers = new ArrayList<FC_SinglePlayer>();
		selectedAdapter = new SelectedPlayersAdapter(context,R.layout.adapter_selectedplayer, selectedPlayers);
		selectedList.setAdapter(selectedAdapter);
	}

	/**
	 * Rebuilds every source and display list from a fresh pool, fills the team spinner and, for
	 * tab 0 with the user team already loaded, applies it. An empty pool changes no list but still
	 * marks players as loaded.
	 */
	private void populatePlayers(ArrayList<FC_SinglePlayer> players,int tab) {
		if (players.size() > 0) {
			if(tabletLayout){
				allPlayersList.clear();
				allPlayersList.addAll(players);
			}
			allRoundersList.clear();
			batsmenList.clear();
			bowlersList.clear();
			keepersList.clear();
			// Each role list is filled by the type filter, and the team filter is left null at
			// this stage.
			allRoundersList.addAll(playerFilter.filterByType(players, null, "allrounder"));
			batsmenList.addAll(playerFilter.filterByType(players, null, "batsman"));
			bowlersList.addAll(playerFilter.filterByType(players, null, "bowler"));
			keepersList.addAll(playerFilter.filterByType(players, null,"wicketkeeper"));
			playerAdapter.setPlayers(batsmenList);
			if(tabletLayout){
				filterAllPlayers(teamFilter);
			}
			filterBatsmen(teamFilter);
			filterBowlers(teamFilter);
			filterAllRounders(teamFilter);
			filterWicketKeepers(teamFilter);	

			// allPlayers becomes its own list, so later changes to the argument list do not reach
			// it.
			allPlayers = new ArrayList<FC_SinglePlayer>();
			allPlayers.clear();
			allPlayers.addAll(players);
			
			teamAbbreviations.clear();
			teamNames.clear();
			// Bind teams to spinner
			for (int i = 0; i < players.size(); i++) {
				if (!teamAbbreviations.contains(players.get(i)
						.getTeamAbbreviation())) {
					teamAbbreviations.add(players.get(i)
							.getTeamAbbreviation());
					teamNames.add(players.get(i)
							.getTeamAbbreviation().toUpperCase(Locale.US));
				}
			}
			
			// onItemSelected reads teamAbbreviations at the spinner position, so both lists are
			// sorted the same way and both get "ALL TEAMS" at index 0.
			Collections.sort(teamNames, ChatComparator.ALPHABETICAL);
			Collections.sort(teamAbbreviations, ChatComparator.ALPHABETICAL);
			
			teamNames.add(0, "ALL TEAMS");
			teamAbbreviations.add(0, "ALL TEAMS");
			ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
					context, R.layout.spinnertxt, teamNames);
			spinnerAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			teamSpinner.setAdapter(spinnerAdapter);
			teamSpinner.setGravity(Gravity.CENTER);
		}
		// canEditTeam may start the demo, and while the demo is on screen the team is restored in
		// mode 1, which skips the saved players and the draft handling.
		if (userTeamLoaded && tab ==0) {
			if(!canEditTeam()){
			restoreUserTeam(savedUserTeam,0);
			}else {
				restoreUserTeam(savedUserTeam,1);
			}
		}
		allPlayersLoaded = true;
	}
	
	/**
	 * Swaps each tab button between its normal and highlighted image; tab uses the numbering of
	 * the current layout.
	 */
	private void highlightTab(int tab) {
		if(tabletLayout){
			allPlayersButton.setImageResource(tab == 0 ? R.drawable.allplayers_btn_hover_t : R.drawable.allplayers_btn_t);
			batsmenButton.setImageResource(tab == 1 ? R.drawable.bastman_btn_hover_t : R.drawable.bastman_btn_t);
			allRounderButton.setImageResource(tab == 2 ? R.drawable.allrounder_btn_hover_t : R.drawable.allrounder_btn_t);
			keeperButton.setImageResource(tab == 3 ? R.drawable.wk_btn_hover1_t : R.drawable.wk_btn1_t);
			bowlerButton.setImageResource(tab == 4 ? R.drawable.bowler_btn_hover_t : R.drawable.bowler_btn_t);
		}else{
			batsmenButton.setImageResource(tab == 0 ? R.drawable.bastman_btn_hover : R.drawable.bastman_btn);
			allRounderButton.setImageResource(tab == 1 ? R.drawable.allrounder_btn_hover : R.drawable.allrounder_btn);
			keeperButton.setImageResource(tab == 2 ? R.drawable.wk_btn_hover1 : R.drawable.wk_btn1);
			bowlerButton.setImageResource(tab ==3 ? R.drawable.bowler_btn_hover : R.drawable.bowler_btn);
		}
	}
	
	@Override
	public void onClick(View v) {
		// getTabIndex gives the tablet numbering, so tapping the tab already shown does nothing
		// and its saved scroll position is not overwritten.
		if(tabletLayout && v.getId() == allPlayersButton.getId() && getTabIndex() != 0){
			saveScrollPosition();
			currentTab = 0;
			playerAdapter.setPlayers(allDisplay);
			updateEmptyMessage(allDisplay.size(),0);
			restoreScrollPosition(0);
			highlightTab(0);
			
		}else if(v.getId() == batsmenButton.getId() && getTabIndex() != 1){
			// Each tab switch stores the scroll position of the tab being left, sets the new tab,
			// shows its display list and restores the scroll position stored for it.
			saveScrollPosition();
			if(tabletLayout) {
				currentTab = 1;
				highlightTab(1);
			}else{
				currentTab = 0;
				highlightTab(0);
			}
			playerAdapter.setPlayers(batsmenDisplay);
			updateEmptyMessage(batsmenDisplay.size(),currentTab);
			restoreScrollPosition(1);
			
		}else if(v.getId() == allRounderButton.getId() && getTabIndex() != 2){
			saveScrollPosition();
			if(tabletLayout){
				currentTab = 2;
				highlightTab(2);
			}else{
				currentTab = 1;
				highlightTab(1);
			}
			playerAdapter.setPlayers(allRoundersDisplay);
			updateEmptyMessage(allRoundersDisplay.size(),currentTab);
			restoreScrollPosition(2);
			
		}else if(v.getId() == keeperButton.getId() && getTabIndex() != 3){
			saveScrollPosition();
			if(tabletLayout) {
				currentTab = 3;
				highlightTab(3);
			} else{
				currentTab = 2;
				highlightTab(2);
			}
			playerAdapter.setPlayers(keepersDisplay);
			updateEmptyMessage(keepersDisplay.size(),currentTab);
			restoreScrollPosition(3);
			
		}else if(v.getId() == bowlerButton.getId() && getTabIndex() != 4){
			saveScrollPosition();
			if(tabletLayout){
				currentTab = 4;
				highlightTab(4);
			}else{
				currentTab = 3;
				highlightTab(3);
			}
			playerAdapter.setPlayers(bowlersDisplay);
			updateEmptyMessage(bowlersDisplay.size(),currentTab);
			restoreScrollPosition(4);
			
		}else if(v.getId() == scoreButton.getId()){
			// Score sort toggles between 3, highest first, and 1, lowest first. The first press
			// gives 3 because the state starts at 0. sortAll with 5 sorts every display list, so
			// other tabs are already in order when shown.
			new AnalyticsEvents(context).trackSortedByScore();
			if (scoreSortState != 3) {
				setSortType(3);
				scoreSortState = 3;
				scoreButton.setBackgroundResource(R.drawable.score_down);
				sortAll(3, 5);
			} else {
				setSortType(1);
				scoreSortState = 1;
				scoreButton.setBackgroundResource(R.drawable.score_up);
				sortAll(1, 5);
			}
			refreshList();
			
		}else if (v.getId() == priceButton.getId()) {
			// Price sort toggles between 4, highest first, and 2, lowest first, in the same way as
			// score.
			new AnalyticsEvents(context).trackSortedByPrice();
			if (priceSortState != 4) {
				setSortType(4);
				priceSortState = 4;
				priceButton.setBackgroundResource(R.drawable.price_down);
				sortAll(4, 5);
			} else {
				setSortType(2);
				priceSortState = 2;
				priceButton.setBackgroundResource(R.drawable.price_up);
				sortAll(2, 5);
			}
			refreshList();
			
		}else if(tabletLayout && (v.getId() == headPlayerScoreText.getId() || v.getId() == headPlayerScoreImage.getId())){
			new AnalyticsEvents(context).trackSortedByScore();
			resetSortArrows();
			if (scoreSortState != 3) {
				headPlayerScoreImage.setImageResource(R.drawable.down);
				setSortType(3);
				scoreSortState = 3;
				sortAll(3, 5);
			} else {
				headPlayerScoreImage.setImageResource(R.drawable.up);
				setSortType(1);
				scoreSortState = 1;
				sortAll(1, 5);
			}
			refreshList();
			
		}else if(tabletLayout && (v.getId() == headPlayerPriceText.getId() || v.getId() == headPlayerPriceImage.getId())){
			resetSortArrows();
			new AnalyticsEvents(context).trackSortedByPrice();
			if (priceSortState != 4) {
				headPlayerPriceImage.setImageResource(R.drawable.down);
				setSortType(4);
				priceSortState = 4;
				sortAll(4, 5);
			} else {
				headPlayerPriceImage.setImageResource(R.drawable.up);
				setSortType(2);
				priceSortState = 2;
				sortAll(2, 5);
			}
			refreshList();
			
		}else if(tabletLayout && (v.getId() == headPlayerRunText.getId() || v.getId() == headPlayerRunImage.getId())){
			new AnalyticsEvents(context).trackSortedByRuns();
			resetSortArrows();
				if (pointsSortState != 6) {
					headPlayerRunImage.setImageResource(R.drawable.down);
					setSortType(6);
					pointsSortState = 6;
					sortAll(6, 5);
				} else {
					headPlayerRunImage.setImageResource(R.drawable.up);
					setSortType(5);
					pointsSortState = 5;
					sortAll(5, 5);
				}
				refreshList();
				
		}else if(tabletLayout && (v.getId() == headPlayerWicketsText.getId() || v.getId() == headPlayerWicketsImage.getId())){
			new AnalyticsEvents(context).trackSortedByWickets();
			resetSortArrows();
				if (wicketsSortState != 8) {
					headPlayerWicketsImage.setImageResource(R.drawable.down);
					setSortType(8);
					wicketsSortState = 8;
					sortAll(8, 5);
				} else {
					headPlayerWicketsImage.setImageResource(R.drawable.up);
					setSortType(7);
					wicketsSortState = 7;
					sortAll(7, 5);
				}
				refreshList();
				
		}else if(tabletLayout && (v.getId() == headPlayerMatchesText.getId() || v.getId() == headPlayerMatchesImage.getId())){
			new AnalyticsEvents(context).trackSortedByMatches();
			resetSortArrows();
				if (matchesSortState != 10) {
					headPlayerMatchesImage.setImageResource(R.drawable.down);
					setSortType(10);
					matchesSortState = 10;
					sortAll(10, 5);
				} else {
					headPlayerMatchesImage.setImageResource(R.drawable.up);
					setSortType(9);
					matchesSortState = 9;
					sortAll(9, 5);
				}
				refreshList();
				
		}else if(tabletLayout && (v.getId() == headPlayerNameText.getId() || v.getId() == headPlayerNameImage.getId())){
			new AnalyticsEvents(context).trackSortedByPlayerName();
			resetSortArrows();
				if (nameSortState != 11) {
					headPlayerNameImage.setImageResource(R.drawable.up);
					setSortType(11);
					nameSortState = 11;
					sortAll(11, 5);
				} else {
					headPlayerNameImage.setImageResource(R.drawable.down);
					setSortType(12);
					nameSortState = 12;
					sortAll(12, 5);
				}
				refreshList();
				
		}else if(tabletLayout && (v.getId() == headTeamNameText.getId() || v.getId() == headTeamNameImage.getId())){
			new AnalyticsEvents(context).trackSortedByTeamName();
			resetSortArrows();
				if (teamSortState != 13) {
					headTeamNameImage.setImageResource(R.drawable.up);
					setSortType(13);
					teamSortState = 13;
					sortAll(13, 5);
				 } else {
					headTeamNameImage.setImageResource(R.drawable.down);
					setSortType(14);
					teamSortState = 14;
					sortAll(14, 5);
				}
				refreshList();
				
		}else if(v.getId() == cancelSearchImage.getId()){
				// searchText is cleared before refiltering. setText("") then fires
				// afterTextChanged, which filters once more with the empty text.
				if (searchEdit.getText().toString().length() > 0) {
					searchText = null;
					if (allPlayersLoaded) {
						if(tabletLayout) filterAllPlayers(teamFilter);
						filterBatsmen(teamFilter);
						filterBowlers(teamFilter);
						filterAllRounders(teamFilter);
						filterWicketKeepers(teamFilter);
					}
					searchEdit.setText("");
				}
		}else if(tabletLayout && v.getId() == budgetButton.getId()){
			openBudgetFragment("notknown");
		}else if (v.getId() == howToPlayImage.getId()) {			
			// Opens the help overlay in the shared frame; the tracking call reads the tournament,
			// so a tournament must be set before this path runs.
			howToPlayFragment = new TeamHelpFragment();
			teamNameFrame.setVisibility(View.VISIBLE);
			fragmentTransaction = getChildFragmentManager().beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.anim_fade_in,R.anim.anim_fade_out);
			fragmentTransaction.replace(teamNameFrame.getId(), howToPlayFragment, "howToPlayFrag");
			fragmentTransaction.commit();
			setSelectionEnabled(false);
			analyticsTracker.trackScreenWithDimensions("Manage Team Help", tournament.getTournamentId(), null, null,tournament.getShortName());
		
		} else if (v.getId() == fixtureImage.getId()){
			
			// Fixtures overlay for the current tournament; its data arrives later through
			// onFixturesResponse.
			fixtureFragment = FixturesFragment.newInstance(tournamentId);
			teamNameFrame.setVisibility(View.VISIBLE);
			fragmentTransaction = getChildFragmentManager().beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.anim_fade_in,R.anim.anim_fade_out);
			fragmentTransaction.replace(teamNameFrame.getId(), fixtureFragment, "frag_Fixture");
			fragmentTransaction.commit();
			setSelectionEnabled(false);
		}
	}
	
	/**
	 * Entry point for confirming the squad. A new team needs 11 players, a captain and a
	 * vice-captain, then asks for a team name. A saved team goes to submitTeamUpdate. If the
	 * counters say 11 but the adapter does not hold 11, the squad is cleared and the team fetched
	 * again.
	 */
	public void confirmTeam() {
		squadPlayers = selectedAdapter.getSquad();
		if (!teamSaved) {
			if (batsmanCount + allRounderCount + bowlerCount
					+ wicketKeeperCount == 11) {
				if (getCaptainId() != null && getCaptainId().length() != 0) {
					if (getViceCaptainId() != null
							&& getViceCaptainId().length() != 0) {
						if (squadPlayers.size() == 11) {
							// The name screen collects the team name, and submitTeamChange builds
							// the create request from the selected squad.
							if (teamNameFragment == null)
								teamNameFragment = new CreateTeamFragment();

							teamNameFrame.setVisibility(View.VISIBLE);
							fragmentTransaction = getChildFragmentManager().beginTransaction();
							fragmentTransaction.setCustomAnimations(R.anim.anim_fade_in,R.anim.anim_fade_out);
							fragmentTransaction.replace(teamNameFrame.getId(),teamNameFragment, "teamNameFrag");
							fragmentTransaction.commit();
							// Keyboard is shown after a delay so that it opens once the name field
							// is on screen.
							teamNameFragment.showKeyboardDelayed(true);
							setSelectionEnabled(false);
						} else {
							Toast.makeText(context,"Oops something went wrong! Please try again",Toast.LENGTH_LONG).show();
							selectedAdapter.clearSquad();
							fetchUserTeam(tournament.getTournamentId());
						}

					} else {
						if (toast != null) toast.cancel();
						toast = Toast.makeText(context, "Please select a Vice-Captain",Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				} else {
					if (toast != null) toast.cancel();
					toast = Toast.makeText(context, "Please select a Captain",Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else {
				if (toast != null) toast.cancel();
				toast = Toast.makeText(context, "Please select 11 players",Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else {
			if (batsmanCount + allRounderCount + bowlerCount
					+ wicketKeeperCount == 11) {
				if (squadPlayers.size() == 11) {
					submitTeamUpdate();
				} else {
					Toast.makeText(context,
							"Oops something went wrong! Please try again",
							Toast.LENGTH_LONG).show();
					selectedAdapter.clearSquad();
					fetchUserTeam(tournament.getTournamentId());
				}
			} else {
				if (toast != null) toast.cancel();
				toast = Toast.makeText(context, "Please select 11 players",Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	private void resetSortArrows() {
		headTeamNameImage.setImageResource(R.drawable.up_down);
		headPlayerNameImage.setImageResource(R.drawable.up_down);
		headPlayerPriceImage.setImageResource(R.drawable.up_down);
		headPlayerScoreImage.setImageResource(R.drawable.up_down);
		headPlayerRunImage.setImageResource(R.drawable.up_down);
		headPlayerWicketsImage.setImageResource(R.drawable.up_down);
		headPlayerMatchesImage.setImageResource(R.drawable.up_down);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1111 is passed to the budget fragment, and any other code is reported as
		// not handled.
		if(requestCode == 1111) return budgetFragment.handleActivityResult(requestCode, resultCode, data);
		else return false;
	}
	
	/**
	 * Stores every argument in the pending fields and sends the create request. userTeamLoaded
	 * goes false so the user team counts as stale until the next response.
	 */
	void saveTeam(String tournamentId,String teamName, ArrayList<String > playerIds, String captainId, String viceCaptainId, String transfers, String playingXIString, String budget) {
		if (loadingDialog!=null && !loadingDialog.isShowing()) loadingDialog.show();
		teamNameField = teamName;
		pendingCaptainId = captainId;
		pendingViceCaptainId = viceCaptainId;
		pendingTransfers = transfers;
		pendingPlayerIds.clear();
		pendingPlayerIds.addAll(playerIds);
		pendingPlayingXI = playingXIString;
		pendingBudget = budget;
		ApiClient client = new ApiClient();
		client.createUserTeam(tournamentId,teamName,playerIds,captainId,viceCaptainId, transfers, playingXIString, budget);
		userTeamLoaded = false;
	}

	/**
	 * Same as saveTeam for an existing team; the team name and budget are not sent.
	 */
	final void saveTeamUpdate(String tournamentId, ArrayList<String> playerIds,String captainId, String viceCaptainId, String transfers, String playingXIString, boolean unlimitTransfers) {
		if (loadingDialog!=null && !loadingDialog.isShowing()) loadingDialog.show();
		pendingCaptainId = captainId;
		pendingViceCaptainId = viceCaptainId;
		pendingTransfers = transfers;
		pendingPlayerIds.clear();
		pendingPlayerIds.addAll(playerIds);
		pendingPlayingXI = playingXIString;
		ApiClient client = new ApiClient();
		client.updateUserTeam(tournamentId,playerIds,captainId,viceCaptainId, transfers, playingXIString,unlimitTransfers);
		userTeamLoaded = false;
	}

	void fetchPlayers(String tournamentId) {
		if (loadingDialog!=null && !loadingDialog.isShowing()) loadingDialog.show();
		ApiClient apiClient = new ApiClient();
		// The tablet request passes "tablet" as its second argument, and the phone passes null.
		if(tabletLayout)
			apiClient.fetchAllPlayers(tournamentId, "tablet");
		else
			apiClient.fetchAllPlayers(tournamentId, null);
	}
	void fetchUserTeam(String tournamentId) {
		if (loadingDialog!=null && !loadingDialog.isShowing()) loadingDialog.show();
		ApiClient apiClient = new ApiClient();
		apiClient.fetchUserTeam(tournamentId);
	}

	void fetchTournamentTeams(String tournamentId) {
		if (loadingDialog!=null && !loadingDialog.isShowing()) loadingDialog.show();
		ApiClient apiClient = new ApiClient();
		apiClient.fetchTournament(tournamentId);
	}
	
	/**
	 * Adds OS version, API level and device model to the message before sending it with the error
	 * log.
	 */
	void sendErrorReport(String emailAddress,String message, String errorResponse, int requestId){
		String osVersion = System.getProperty("os.version"); // OS version
		String osSDKVersion = String.valueOf(android.os.Build.VERSION.SDK_INT); // API
		  String DeviceModel = Build.MODEL; // Device model
		  
		  String fullInfo = " OS Version : " + osVersion	+ " API Level : " + osSDKVersion + " Model : " + DeviceModel;

		ApiClient apiClient = new ApiClient();
		apiClient.sendErrorLog(emailAddress,message, errorResponse,  requestId,fullInfo);
	}
	
	/**
	 * Despite its name, this requests the budget products of the tournament for the current
	 * platform; the reply goes to the budget fragment through onBudgetResponse.
	 */
	public void fetchSquadStats() {
		if (loadingDialog!=null && !loadingDialog.isShowing()) loadingDialog.show();
		new ApiClient().fetchBudgetProducts(tournament.getTournamentId(),platformName);
	}
	/**
	 * Records the purchase details on the fragment and sends them to the server. purchasePending
	 * stays true until restoreUserTeam or onPaymentSuccess clears it, and it is saved in the
	 * bundle.
	 */
	public void createTeam(String bonusBudget, String bonusTransfers, String platformName, String inAppProductIdApi,
			String inAppProductPriceApi, String inAppProductReceiptApi, String productTypeApi, String orderIdApi) {
		if (loadingDialog!=null && !loadingDialog.isShowing()) loadingDialog.show();
		purchasePending = true;
		this.bonusBudget = bonusBudget;
		this.bonusTransfers = bonusTransfers;
		this.platformName = platformName;
		this.inAppProductIdApi = inAppProductIdApi;
		this.inAppProductPriceApi = inAppProductPriceApi;
		this.inAppProductReceiptApi = inAppProductReceiptApi;
		this.productTypeApi = productTypeApi;
		this.orderIdApi = orderIdApi;
		new ApiClient().purchaseProduct(tournament.getTournamentId(), bonusBudget, bonusTransfers, platformName, inAppProductIdApi, inAppProductPriceApi, inAppProductReceiptApi, productTypeApi, orderIdApi);
	}

	/**
	 * statsPlayerId marks the player asked for, so onPlayerStatsResponse ignores stats for any
	 * other player.
	 */
	void fetchPlayerDetails(String playerId) {
		if (loadingDialog!=null && !loadingDialog.isShowing()) loadingDialog.show();
		new ApiClient().fetchPlayerStats(tournament.getTournamentId(), playerId);

		statsPlayerId = playerId;
	}
	
	public void onPlayerStatsResponse(FC_PlayerStatsModel stats, String tournamentId) {
		// The reply must match both the tournament and the player last asked for; anything else is
		// dropped without dismissing the dialog.
		if (tournamentId.equals(tournament.getTournamentId()) && statsPlayerId.equals(stats.getPlayerId())) {
			if (loadingDialog!=null && loadingDialog.isShowing()) loadingDialog.dismiss();
			teamNameFrame.setVisibility(View.VISIBLE);
			playerStatsFragment = PlayerStatsFragment.newInstance(stats,statsTeamId);
			fragmentTransaction = getChildFragmentManager().beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.anim_fade_in,R.anim.anim_fade_out);
			fragmentTransaction.replace(teamNameFrame.getId(),playerStatsFragment, "playerStatsFrag");
			// commitAllowingStateLoss lets the overlay open even if the reply arrives after the
			// fragment state has been saved.
			fragmentTransaction.commitAllowingStateLoss();
			setSelectionEnabled(false);
		}
	}

	public void onFixturesResponse(ArrayList<FC_SingleFixture> fixtures, String tournamentId) {
		// Fixture data is delivered only while the fixtures overlay is visible; otherwise it is
		// discarded.
		if(isFixtureShowing()) {
			fixtureFragment.onFixturesReceived(fixtures, tournamentId);
			
		}
	}
	
	public void onBudgetResponse(ArrayList<FC_BudgetModel> products, String tournamentId) {
		// Products are passed on only when both loads are done, since the budget screen reads
		// budget and transfers set by the restore.
		if (tournamentId.equals(this.tournamentId) && userTeamLoaded && allPlayersLoaded) {
			budgetFragment.setProducts(products);
		}
	}
	
	public void onPaymentSuccess(String response, String tournamentId, String orderId) {
		// On success the loading dialog closes and purchasePending is cleared. If the budget
		// screen is open it applies the bonus itself; otherwise onStartSignup refetches the team.
		// pendingRefresh makes the next restore rebuild the squad from the draft.
		if (tournamentId.equals(this.tournamentId)) {
			new AnalyticsEvents(context).trackInAppPurchaseSuccess();
			analyticsTracker.trackPowerupPurchaseResponse(paymentLogPrefix + ", userId= "+sessionManager.getUserId() + ", orderId= " + orderId,this.tournamentId);
			if (loadingDialog!=null && loadingDialog.isShowing()) loadingDialog.dismiss();
			purchasePending = false;			
			if (isBudgetShowing()) {
				budgetFragment.setLoading(true);
				budgetFragment.applyPendingBonus();
				budgetFragment.updateBudgetText(teamSaved, tournament.getLastSignupDatePassed());
			} else onStartSignup();
			
			pendingRefresh = true;
		}
	}

	public void onUserTeamResponse(FC_Single_UserTeam userTeam,
			String tournamentId, String userId) {
		// Replies for another tournament are ignored. The loading dialog closes here only if
		// players are already in; otherwise onPlayersResponse closes it.
		if (tournamentId.equals(tournament.getTournamentId())) {
			if (loadingDialog!=null && loadingDialog.isShowing() && allPlayersLoaded) loadingDialog.dismiss();
			savedUserTeam = userTeam;
			if (allPlayersLoaded) {
				if(!canEditTeam()){
					setSelectionEnabled(true);
					restoreUserTeam(userTeam,0);
				}else{
					restoreUserTeam(userTeam,1);
				}				
			}			
			// The server budget is kept only for a team not yet created; submitTeamChange uses it
			// as the budget sent with the create request when it is at least the tournament
			// budget.
			if (!userTeam.isSelected()) userBudget = userTeam.getBudget();
			userTeamLoaded = true;
		}
	}
	
	public void onMatchInfoResponse(MatchInfo matchInfo, String tournamentId) {
		// statsShown stops a second countdown from starting. onPause() resets it and cancels the timer.
		if (tournamentId.equals(tournament.getTournamentId()) && !statsShown) {
			// The countdown needs all three fields. When one is missing, statsShown stays false
			// and the next onResume asks again.
			if (matchInfo.getTimeLeft() != null && matchInfo.getShortName() != null && matchInfo.getName() != null) {
				showLockedCountdown(matchInfo.getTimeLeft(), matchInfo.getShortName(), matchInfo.getName());
				statsShown = true;
			}
		}		
	}
	
	public void onPlayersResponse(ArrayList<FC_SinglePlayer> players,String tournamentId, int tab) {
		if (tournamentId.equals(tournament.getTournamentId())) {
			// Mirror of onUserTeamResponse: the dialog closes only if the user team came first,
			// and selection is enabled only then and only while the demo is not showing.
			if (loadingDialog!=null && loadingDialog.isShowing() && userTeamLoaded) loadingDialog.dismiss();
			populatePlayers(players,tab);
			if(userTeamLoaded){
				if(!isDemoShowing()){
					setSelectionEnabled(true);
				}
			}
		}
	}
	
	public void onTeamCreated(String tournamentId) {
		if (tournamentId.equals(tournament.getTournamentId())) {
			if (loadingDialog!=null && loadingDialog.isShowing()) loadingDialog.dismiss();
			new AnalyticsEvents(context).trackCreatedTeam();
			analyticsTracker.trackButtonPressWithDimensions("Manage Team Screen","Created Team", tournament.getTournamentId(), null,null,tournament.getShortName());
			// The draft is cleared first so that the refetched team is not replaced by leftover
			// edits.
			clearDraft();
			toast = Toast.makeText(context, "Team created successfully",Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			fetchUserTeam(tournament.getTournamentId());
			teamSaved = true;
			String shareString = "I have created my fantasy team \""+teamNameField+"\" on www.scoreleague.example and competing against others for \""
					+ tournament.getTournamentName() + "\". Do you have what it takes to beat me?  Create your team and lets compete!";
			String tourNm = tournament.getTournamentName();
			// A tournament name longer than 45 characters is replaced by its short name in the
			// short share text, for example a 50-character name.
			if (tourNm.length() > 45) {
				tourNm = tournament.getShortName();
			}
			
			String shortShareString = "I have created fantasy team on www.scoreleague.example for \"" + tourNm + "\"" + " " + ". Create yours and lets compete!";
			((FC_HomeActivity) context).shareTeam(shareString, shortShareString);			
		}
	}
	public void onTeamUpdated(String response) {
		// The reply carries only the tournament id; on a match the draft is cleared and the team
		// refetched so the screen shows the server state.
		if (response.equals(tournament.getTournamentId())) {
			if (loadingDialog!=null && loadingDialog.isShowing()) loadingDialog.dismiss();
			toast = Toast.makeText(context, "Team updated successfully",Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			clearDraft();
			fetchUserTeam(tournament.getTournamentId());			
			analyticsTracker.trackButtonPressWithDimensions("Manage Team Screen", "Updated Team", null, null, tournamentId,tournament.getShortName());
		}
	}
	/**
	 * Replaces the tournament, resets team counts and budget, starts both loads and removes the
	 * notification posted for it, tagged with the tournament id and id 1000. context must already
	 * be set by onCreate.
	 */
	public void setTournament(FC_SingleTournament tournament) {
		this.tournament = tournament;
		setupTournamentData();
		fetchPlayers(this.tournament.getTournamentId());
		fetchUserTeam(this.tournament.getTournamentId());
		NotificationManager notificationManager = (NotificationManager) context .getSystemService(Context.NOTIFICATION_SERVICE);
		if (this.tournament != null && this.tournament.getTournamentId() != null) {
			notificationManager.cancel(this.tournament.getTournamentId(),1000);
		}
	}
	

	/**
	 * Central error handler. Code 93 goes to the fixtures overlay. Errors shown to the user are
	 * handled by name and status, and if neither diloged nor log display applies, the user is
	 * asked to send logs.
	 */
	public void onApiError(MatchSummary error, String tourneyId, Boolean diloged) {

		SharePrefs sharePrefs = new SharePrefs(context);
		// With userTeamLoaded true, a later players response dismisses the loading dialog and
		// enables selection even though no user team arrived.
		if (error.minValue == 90 || error.minValue == 92) userTeamLoaded = true;
		
		if(error.minValue == 93){	
			if(isFixtureShowing()) fixtureFragment.onError(error, tourneyId, diloged);
		}else{
			if (diloged || !sharePrefs.getDisplayLogs()) {
				if (loadingDialog!=null && loadingDialog.isShowing()) loadingDialog.dismiss();
				Logger.logError("FC_ManageTeamActivity", "error title :" + error.name);
				Logger.logError("FC_ManageTeamActivity", "error message :"	+ error.description);
				Logger.logError("FC_ManageTeamActivity", "requestId : "+ String.valueOf(error.minValue));
				// Status 202 errors are matched on their exact title text, so a title change on
				// the server sends them to the default case.
				if (error.maxValue == 202) {
					final int requestId = error.minValue;
					switch (error.name) {
					case "Oops! Transfers Starts counting.":
						// Transfers are counted again from here on, so the adapter's override is
						// turned off before the retry dialog.
						unlimitTransfers = false;
						selectedAdapter.setOverrideLimits(false);
						showRetryDialog(error.name, error.description,"Yes", "No",requestId);
						break;
					case "No Statistics Found": {
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setMessage("This player has not played any match till now");
						builder.setPositiveButton("Ok",new DialogDismissListener(this));
						builder.create().show();
						break;
					}
					default:
						// For these titles the team is fetched again, or the selected list is
						// emptied, before the dialog is shown with an Ok button only.
						if (error.name.equals("No Pending Transfers"))fetchUserTeam(tournamentId);
						else if (error.name.equals("User Team Allready Exists"))fetchUserTeam(tournamentId);
						else if (error.name.equals("Invalid Signup"))resetSelectedAdapter();
						showRetryDialog(error.name, error.description,"Ok", null,error.minValue);
						break;
					}
				} 
				else {
					// Timeout titles are compared with string resources and get Retry and Cancel
					// buttons carrying the request id.
					if (error.name.equals(getResources().getString(R.string.connection_timeout_error_title))
									|| error.name.equals(getResources().getString(R.string.socket_timeout_error_title))) {
						String retryLabel = getResources().getString(R.string.retry);
						String cancelLabel = getResources().getString(R.string.cancel);
						int requestId = error.minValue;
						showRetryDialog(error.name, error.description, retryLabel,cancelLabel, requestId);
					} else if (error.name.equals(getResources().getString(R.string.product_unavailable)) && error.maxValue == 202){						
						budgetFragment.showFixtureMessage(error.description);
					} else if (error.name.equals(getResources().getString(R.string.invalidPurchase)) && error.maxValue == 400){						
						// Invalid purchase shows a dialog that cannot be cancelled; only its OK
						// button closes it.
						AlertDialog alertDialog = new AlertDialog.Builder(context).create();
						 alertDialog.setCancelable(false);
						alertDialog.setTitle(error.name);
						alertDialog.setMessage(error.description);
						alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"OK",new DialogDismissListener6(this));
						alertDialog.show();
					}
						
						else{
						// Any other error shows its description in a centred toast.
						toast = Toast.makeText(context, error.description,Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
			} else {
				if (loadingDialog!=null && loadingDialog.isShowing()) loadingDialog.dismiss();
				// Log sending is offered instead of the normal error display, and the dialog keeps
				// the error and tournament id for the send.
				String title = getResources().getString(R.string.send_logs_title);
				String message = getResources().getString(R.string.send_logs_message);
				String positive = getResources().getString(R.string.send_logs_yes);
				String negative = getResources().getString(R.string.send_logs_no);
				showSendLogsDialog(title, message, positive, negative,tourneyId, error);
			}
		}
	}
	private void showSendLogsDialog(String title, String message,String positiveLabel, String negativeLabel, String tournamentId,MatchSummary error) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message).setPositiveButton(positiveLabel,
				new SendLogsListener2(this,positiveLabel,error, tournamentId))
				.setNeutralButton(negativeLabel, new DialogCancelListener2(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Positive and negative listeners get the button label and request id, so one listener class
	 * can handle each request type.
	 */
	private void showRetryDialog(String title, String message, String positiveLabel, String negativeLabel, int requestId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message).setPositiveButton(positiveLabel,new RetryActionListener(this,positiveLabel, requestId))
				.setNegativeButton(negativeLabel,new NoResponseListener(this,negativeLabel, requestId));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	
	/**
	 * Counts squad players missing from the saved team. Example: 9 of the current squad are found
	 * in originalSquad, so 11 - 9 = 2 changed.
	 */
	final int countChangedPlayers() {
		int sameCount = 0, changedCount = 0;
		for (int i = 0; i < squadPlayers.size(); i++) {
			for (int j = 0; j < originalSquad.size(); j++) {
				if (originalSquad.get(j).getPlayerId()
						.equals(squadPlayers.get(i).getPlayerId())) {
					sameCount++;
					break;
				}
			}
		}
		changedCount = 11 - sameCount;
		return changedCount;
	}

	private void fillTeamCounts() {
		
		// Assumes teamCounts has one row per tournament team id; every count is reset to "0".
		for (int i = 0; i < tournament.getTeamIds().size(); i++) {
			teamCounts[i][0] = (String) tournament.getTeamIds().get(i);
			teamCounts[i][1] = "0";
		}
	}
	
	private void setupTournamentData() {
		// teamCounts is allocated only when the tournament lists team ids. The budget shown starts
		// at the full tournament budget.
		if (tournament.getTeamIds() != null) {
			teamCounts = new String[tournament.getTeamIds().size()][2];
			fillTeamCounts();
		}		
		showBudget(String.valueOf(tournament.getBudget()));
		remainingBudget = new BigDecimal(tournament.getBudget());
	}

	/**
	 * Applies a user team to the screen. Mode 0 rebuilds a saved team, counts, budget and
	 * transfers and enables selection. Mode 1, used while the demo is showing, always takes the
	 * empty-team path. Afterwards the draft is compared with the saved team and restored, asked
	 * about or dropped.
	 */
	private void restoreUserTeam(FC_Single_UserTeam userTeam, int mode) {
		// After a purchase or signup refresh the old squad is removed, so the rebuilt one is not
		// added on top of it.
		if (pendingRefresh) selectedAdapter.clearSquad();
		if (userTeam != null) {
			maxKeeperText.setText("1");
			this.userTeam = new FC_Single_UserTeam();
			this.userTeam = userTeam;
			// In mode 1 teamSaved keeps its previous value, so the demo does not change whether
			// the team counts as created.
			if(mode!=1) teamSaved = userTeam.isSelected();
			if (teamSaved && mode!=1) {
				double tempBudget = 0;
				ArrayList<FC_SinglePlayer> orderedSquad = new ArrayList<FC_SinglePlayer>();
				// Playing XI plus captain and vice-captain make the full squad, because the create
				// and update requests send the captain and vice-captain outside the XI list.
				orderedSquad.addAll(resolvePlayers(this.userTeam.getPlayingXI()));
				orderedSquad.add(resolvePlayer(this.userTeam.getCaptain()));
				orderedSquad.add(resolvePlayer(this.userTeam.getViceCaptain()));
				// Captain and vice-captain must be present for a saved team, since their ids are
				// read without a null check.
				setCaptainId(this.userTeam.getCaptain().getPlayerId());
				setViceCaptainId(this.userTeam.getViceCaptain().getPlayerId());
				if(this.userTeam.getTeamName() != null) ((FC_HomeActivity)context).setHeaderTitle(this.userTeam.getTeamName(), 0);
				selectedAdapter.setCaptainId(getCaptainId());
				selectedAdapter.setOriginalCaptainId(getCaptainId());
				selectedAdapter.setOriginalViceCaptainId(getViceCaptainId());
				selectedAdapter.setViceCaptainId(getViceCaptainId());
				selectedAdapter.setSquad(orderPlayers(orderedSquad));
				transfersText.setText(String.valueOf(this.userTeam.getTransfersLeft()));
				updateTransferLabel(this.userTeam.getTransfersLeft());
				((FC_HomeActivity) context).setActionButtonIcon(R.drawable.save);
				showSelectedCount(orderedSquad.size());
				// Uses the larger of the saved and tournament budgets, minus the squad's prices.
				// Example: saved "120", tournament 100, squad costs 95, leaving 25.
				if(this.userTeam.getBudget() != null){
					if (Double.parseDouble(this.userTeam.getBudget())>=tournament.getBudget()) tempBudget = computeRemainingBudget(Double.parseDouble(this.userTeam.getBudget()));
					else tempBudget = computeRemainingBudget(tournament.getBudget());
				}else{
					tempBudget = computeRemainingBudget(tournament.getBudget());
				}
				
				remainingBudget = new BigDecimal(String.valueOf(tempBudget));
				showBudget(String.valueOf(tempBudget));
				// Team counts are reset before loadPlayingXI counts every squad player again, so
				// no player is counted twice.
				fillTeamCounts();
				loadPlayingXI(orderedSquad);
				transfersLeft = this.userTeam.getTransfersLeft();
				// Both values start at the server count, so transfersLeft - transfersAllowed later
				// gives the change to send in the update.
				transfersAllowed = transfersLeft;
				updateSelectedCount(transfersLeft);
				// originalSquad is refilled from the same ordered squad, so transfer checks
				// compare against exactly what is shown.
				originalSquad.clear();
				originalSquad.addAll(orderPlayers(orderedSquad));
				selectedAdapter.setOriginalSquad(originalSquad);
	
			} else {
				((FC_HomeActivity) context).setActionButtonIcon(R.drawable.create);
				showSelectedCount(0);
				if(this.userTeam.getBudget() != null && Double.parseDouble(this.userTeam.getBudget()) >= tournament.getBudget()){
					remainingBudget = new BigDecimal(this.userTeam.getBudget());
					showBudget(String.valueOf(this.userTeam.getBudget()));
				}else{
					remainingBudget = new BigDecimal(tournament.getBudget());
					showBudget(String.valueOf(tournament.getBudget()));
				}								
				updateSelectedCount(1);
				// The tournament's transfer count is used when the user has 0 or fewer than that
				// count, and the user's own count when it is higher. Example: tournament 10, user
				// 15 gives 15.
				if(this.userTeam.getTransfersLeft() == 0 || this.userTeam.getTransfersLeft() < tournament.getTransfer()){
					transfersAllowed = tournament.getTransfer();
					transfersText.setText(String.valueOf(tournament.getTransfer()));
					updateTransferLabel(tournament.getTransfer());
				}else{
					transfersAllowed = this.userTeam.getTransfersLeft();
					transfersText.setText(String.valueOf(this.userTeam.getTransfersLeft()));
					updateTransferLabel(this.userTeam.getTransfersLeft());
				}				
			updateLimits();
			maxKeeperText.setText("1");
			}
			// Only a real restore enables selection and checks the sign-up and finished states,
			// each of which may show a dialog.
			if (mode != 1) {
				setSelectionEnabled(true);
				showLastDateDialog();
				showFinishedDialog();
			}
			userTeamLoaded = true;
		}
		// Draft handling runs only for an open tournament and a real restore. A draft that no
		// longer matches the saved snapshot is dropped; otherwise it is restored directly after a
		// refresh or recreation, or the user is asked.
		if((!tournament.getLastSignupDatePassed() || teamSaved) && !tournament.isFinished() && mode!=1){
			boolean isDraftSimilar = true;
			if(hasSavedDraft() && teamSaved && !isSameAsSaved(selectedAdapter.getSquad())){
				isDraftSimilar = false;
				clearDraft();
			}
			// The "old" keys are written after the comparison, so the next load compares against
			// this saved team.
			if(teamSaved) saveDraft(selectedAdapter.getSquad());
			if(isDraftSimilar && hasSavedDraft()){
				if(pendingRefresh || forcedClosed || forcedSignup) {
					restoreDraft();
				} else {
					if(!isBudgetShowing()) {
						showUnsavedChangesDialog();
					} else restoreDraft();
				}
			}
		}
		// A purchase finished while the budget screen was open, so that screen gets the new budget
		// and transfers.
		if(isBudgetShowing() && purchasePending){
			budgetFragment.setLoading(true);
			budgetFragment.setBudget(String.valueOf(remainingBudget));
			budgetFragment.setTransfers(transfersLeft);
			budgetFragment.updateBudgetText(teamSaved,tournament.getLastSignupDatePassed());
			}
		// These one-shot flags are cleared at the end of every call, whether or not a team was
		// given.
		purchasePending = false;
		pendingRefresh = false;
		forcedSignup = false;
		
	}

	// Shows the demo when it is due; returns true while the demo is on screen
	private boolean canEditTeam() {
		if(!isDemoShowing()){
			if(shouldShowDemo_check()){
				SharedPreferences sPrefs = context.getSharedPreferences("DemoPref", Context.MODE_PRIVATE);
				// The demo is offered while the stored count stays below 2; this method reads the
				// count but does not change it.
				if(sPrefs.getInt("CntValue", 0) < 2) {
					if(demoFragment == null){
						demoFragment = new ManageTeamDemoFragment();
						teamNameFrame.setVisibility(View.VISIBLE);
						fragmentTransaction = getChildFragmentManager().beginTransaction();
						fragmentTransaction.setCustomAnimations(R.anim.anim_fade_in,R.anim.anim_fade_out);
						fragmentTransaction.replace(teamNameFrame.getId(), demoFragment, "demoFrag");
						fragmentTransaction.commitAllowingStateLoss();
					}
					setSelectionEnabled(false);
				}else return false;	
			}else return false;
		}
		return true;
	}

	private boolean shouldShowDemo_check() {
		// savedUserTeam must already be set, since it is read whenever the sign-up date has
		// passed.
		return !tournament.isFinished() && (!tournament.getLastSignupDatePassed() || savedUserTeam.isSelected());
	}

	/**
	 * Replaces each saved player with the matching pool object and copies its order onto it. Ids
	 * not found in the pool are dropped, so the result can be shorter than the input.
	 */
	private ArrayList<FC_SinglePlayer> resolvePlayers(ArrayList<FC_SinglePlayer> usersPlayers) {
		ArrayList<FC_SinglePlayer> resolvedPlayers = new ArrayList<FC_SinglePlayer>();
		for (int i = 0; i < usersPlayers.size(); i++) {
			for (int j = 0; j < allPlayers.size(); j++) {
				if (usersPlayers.get(i).getPlayerId().equals(allPlayers.get(j).getPlayerId())) {
						resolvedPlayers.add(allPlayers.get(j));
						resolvedPlayers.get(resolvedPlayers.size() - 1).setOrder(usersPlayers.get(i).getOrder());
						break;
				}
			}
		}		
		return resolvedPlayers;
	}
	private FC_SinglePlayer resolvePlayer(FC_SinglePlayer usersPlayer) {
		// If the id is not in the pool, a new empty player is returned.
		FC_SinglePlayer player  = new FC_SinglePlayer();
		for (int j = 0; j < allPlayers.size(); j++) {
			if (usersPlayer.getPlayerId().equals(allPlayers.get(j).getPlayerId())) {
				player = allPlayers.get(j);
				player.setOrder(usersPlayer.getOrder());
					break;
			}
		}

		return player;
	}

	private void showUnsavedChangesDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Cannot be dismissed without a choice: Continue applies the draft and Clear drops it
		// through its listener.
		builder.setTitle("Unsaved Changes!")
				.setMessage("You have unsaved changes in your team! Do you want to clear unsaved changes or continue from where you left ?")
				.setPositiveButton("Continue",new ApplyChangesListener(this))
				.setNegativeButton("Clear",new ReleasePlayerListener(this));
		AlertDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Returns false when transfers have dropped below the snapshot, when captain or vice-captain
	 * differ, or when any player id differs at the same position. Example: same eleven in a
	 * different order also returns false.
	 */
	private boolean isSameAsSaved(ArrayList<FC_SinglePlayer> userSaved){
		boolean isTheSame = true;
		teamChangePrefs = context.getSharedPreferences(teamChangePrefKey, Context.MODE_PRIVATE);
		String idString = sessionManager.getUserId() +tournament.getTournamentId();
		if(transfersAllowed < teamChangePrefs.getInt(idString + "oldTransfer", 0) ||
				!selectedAdapter.getCaptainId().equals(teamChangePrefs.getString(idString + "oldCap","")) ||
				!selectedAdapter.getViceCaptainId().equals(teamChangePrefs.getString(idString + "oldVC",""))) return false;
		for(int i=0;i<userSaved.size();i++){
			if(!userSaved.get(i).getPlayerId().equals(teamChangePrefs.getString(idString + "oldPlayerId" + String.valueOf(i+1),""))) return false;
		}
		return isTheSame;
	}
	
	/**
	 * Writes the saved squad as "old" keys numbered from 1, together with captain, vice-captain
	 * and transfersAllowed.
	 */
	private void saveDraft(ArrayList<FC_SinglePlayer> userSaved){
		teamChangePrefs = context.getSharedPreferences(teamChangePrefKey, Context.MODE_PRIVATE);
		prefsEditor = teamChangePrefs.edit();
		String idString = sessionManager.getUserId() +tournament.getTournamentId();
		for(int i=0;i<userSaved.size();i++){
			prefsEditor.putString(idString + "oldPlayerId" + String.valueOf(i+1), userSaved.get(i).getPlayerId());
		}
		prefsEditor.putString(idString + "oldCap", selectedAdapter.getCaptainId());
		prefsEditor.putString(idString + "oldVC", selectedAdapter.getViceCaptainId());
		prefsEditor.putInt(idString + "oldTransfer", transfersAllowed);
		prefsEditor.commit();

	}
	
	private boolean hasSavedDraft(){
		teamChangePrefs = context.getSharedPreferences(teamChangePrefKey, Context.MODE_PRIVATE);
		String idString = sessionManager.getUserId() +tournament.getTournamentId();
		// A draft exists when its stored player count is above 0; the "old" snapshot alone does
		// not count.
		return teamChangePrefs.getInt(idString + "newPlayerSize", 0)>0;
	}
	/**
	 * Writes the current selection as the draft. It runs after each add in onItemClick and
	 * addPlayerAt.
	 */
	public void saveDraftFromList(){
		teamChangePrefs = context.getSharedPreferences(teamChangePrefKey, Context.MODE_PRIVATE);
		prefsEditor = teamChangePrefs.edit();
		String idString = sessionManager.getUserId() +tournament.getTournamentId();
		ArrayList<FC_SinglePlayer> userSaved = selectedAdapter.getSquad();
		prefsEditor.putInt(idString + "newPlayerSize", userSaved.size());
		prefsEditor.putString(idString + "newCap", selectedAdapter.getCaptainId());
		prefsEditor.putString(idString + "newVC", selectedAdapter.getViceCaptainId());
		for(int i=0;i<userSaved.size();i++){
			prefsEditor.putString(idString + "newPlayerId" + String.valueOf(i+1), userSaved.get(i).getPlayerId());
		}
		prefsEditor.commit();
	}
	
	final void clearDraft(){
		teamChangePrefs = context.getSharedPreferences(teamChangePrefKey, Context.MODE_PRIVATE);
		prefsEditor = teamChangePrefs.edit();
		String idString = sessionManager.getUserId() +tournament.getTournamentId();
		prefsEditor.remove(idString + "newCap");
		prefsEditor.remove(idString + "newVC");
		// Removals made through the editor are not visible to teamChangePrefs until commit, so the
		// loop bound stays the stored size while keys are removed. The "old" snapshot is kept.
		for(int i=0;i<teamChangePrefs.getInt(idString + "newPlayerSize", 0);i++){
			prefsEditor.remove(idString + "newPlayerId" + String.valueOf(i+1));
		}
		prefsEditor.remove(idString + "newPlayerSize");
		prefsEditor.commit();
	}
	
	final void restoreDraft(){
		teamChangePrefs = context.getSharedPreferences(teamChangePrefKey, Context.MODE_PRIVATE);
		String idString = sessionManager.getUserId() +tournament.getTournamentId();
		ArrayList<FC_SinglePlayer> newPlayers = new ArrayList<FC_SinglePlayer>();
		// Ids are resolved against allPlayers, so players must be loaded before a draft is
		// restored.
		for(int i=0;i<teamChangePrefs.getInt(idString + "newPlayerSize", 0);i++){
			newPlayers.add(findPlayerById(teamChangePrefs.getString(idString + "newPlayerId" + String.valueOf(i+1),"")));
		}
		selectedAdapter.clearSquad();
		setCaptainId(teamChangePrefs.getString(idString + "newCap",""));
		setViceCaptainId(teamChangePrefs.getString(idString + "newVC",""));
		selectedAdapter.setCaptainId(teamChangePrefs.getString(idString + "newCap",""));
		selectedAdapter.setViceCaptainId(teamChangePrefs.getString(idString + "newVC",""));
		// Players are added one by one with mode -1 and source 5, so counts, budget, limits and
		// transfers are recomputed as for taps.
		for(int i = 0; i<newPlayers.size(); i++)
			addPlayer(newPlayers.get(i),-1,5);
	
	}
	
	private FC_SinglePlayer findPlayerById(String playerId){
		FC_SinglePlayer forcedPlayer = null;
		for(int i = 0; i<allPlayers.size(); i++){
			if(allPlayers.get(i).getPlayerId().equals(playerId)){
				forcedPlayer = allPlayers.get(i);
				break;
			}
		}
		return forcedPlayer;
	}
	
	/**
	 * Builds the create request: squad ids without captain and vice-captain, plus the squad id
	 * string from the adapter.
	 */
	public void submitTeamChange(String teamName){
		ArrayList<FC_SinglePlayer> originalPlayers = selectedAdapter.getSquad();
		ArrayList<String> squad = new ArrayList<String>();
		for (int i = 0; i < originalPlayers.size(); i++) {
			if (!originalPlayers.get(i).getPlayerId().equals(getCaptainId()) && !originalPlayers.get(i).getPlayerId().equals(getViceCaptainId()))
				squad.add(originalPlayers.get(i).getPlayerId());
		}
		String budget;
		// A server budget of at least the tournament budget is used, for example "120" against
		// 100; an empty, null or smaller value falls back to the tournament budget.
		if(userBudget!=null && !userBudget.equals("")  && Double.parseDouble(userBudget) >= tournament.getBudget()) budget = userBudget;
		else budget = String.valueOf(tournament.getBudget());
		
		saveTeam(tournament.getTournamentId(), teamName, squad,
				getCaptainId(), getViceCaptainId(),
				String.valueOf(transfersAllowed), selectedAdapter.getSquadIds(),budget);
	}

	/**
	 * Checks captain and vice-captain again and sends the update only if the adapter reports
	 * changes.
	 */
	private void submitTeamUpdate() {
		if (getCaptainId() != null && getCaptainId().length() != 0) {
			if (getViceCaptainId() != null && getViceCaptainId().length() != 0) {
				if (selectedAdapter.hasChanges()) {
					ArrayList<FC_SinglePlayer> originalPlayers = selectedAdapter.getSquad();
					ArrayList<String> squad = new ArrayList<String>();
					for (int i = 0; i < originalPlayers.size(); i++) {
						if (!originalPlayers.get(i).getPlayerId().equals(getCaptainId()) && !originalPlayers.get(i).getPlayerId().equals(getViceCaptainId()))
							squad.add(originalPlayers.get(i).getPlayerId());
					}
					String cId = getCaptainId();
					String vcId = getViceCaptainId();
					String squadIds = selectedAdapter.getSquadIds();
					if (tournament.getUnlimitTransfers()) {
						// With unlimited transfers the change sent is "0". Otherwise it is
						// transfersLeft - transfersAllowed, for example 3 - 5 = "-2" after two new
						// players.
						saveTeamUpdate(tournament.getTournamentId(), squad,cId, vcId, String.valueOf(0),squadIds, tournament.getUnlimitTransfers());
					}
					else saveTeamUpdate(tournament.getTournamentId(), squad,cId, vcId, String.valueOf(transfersLeft-transfersAllowed),squadIds, tournament.getUnlimitTransfers());
				} else {
					if (toast != null) toast.cancel();
					toast = Toast.makeText(context,"No changes have been made", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else {
				if (toast != null) toast.cancel();
				toast = Toast.makeText(context,"Please select a Vice-Captain", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else {
			if (toast != null) toast.cancel();
			toast = Toast.makeText(context, "Please select a Captain",Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	private void deductBudget(double budgetToDeduct) {
		// String.valueOf keeps the decimal digits as shown, for example 9.5, where new
		// BigDecimal(9.5) of a double could carry binary error for values such as 9.1.
		BigDecimal playerAmount = new BigDecimal(
				String.valueOf(budgetToDeduct));
		remainingBudget = remainingBudget.subtract(playerAmount);
		showBudget(String.valueOf(remainingBudget));
	}

	private void addBudget(double budgetToAdd) {
		BigDecimal playerAmount = new BigDecimal(String.valueOf(budgetToAdd));
		remainingBudget = remainingBudget.add(playerAmount);
		showBudget(String.valueOf(remainingBudget));
	}

	private void showBudget(String budgetAmount) {
		// Tablet shows "BUDGET : $90.5M", phone shows "90.5M".
		if(tabletLayout) budgetText.setText("BUDGET : $"+budgetAmount+"M");
		else budgetText.setText(budgetAmount+"M");
	}

	private void updateKeeperLimit() {
		// Counts other than 0 or 1 leave the text as it was.
		if (wicketKeeperCount==0) {
			maxKeeperText.setText("1");
		} else if (wicketKeeperCount==1) 
			maxKeeperText.setText("0");
	}

	private void showSelectedCount(int selectedCount) {
		String selectedString = String.valueOf(selectedCount) + "/11";
		selectedCountText.setText(selectedString);
	}

	/**
	 * Returns a player to the pool: mode 2 puts it first in its role list, mode 1 last, and any
	 * other mode adds it back to no list. Then budget, team count, limits, selected count and, for
	 * a saved team, transfers are updated.
	 */
	public void removePlayer(FC_SinglePlayer toRemove, int mode) {
		if (toRemove.getType().toLowerCase(Locale.US).equals("bowler")) {
			bowlerCount--;
			if (mode == 2) bowlersList.add(0, toRemove);
			else if (mode == 1) bowlersList.add(toRemove);
			filterBowlers(teamFilter);
		} else if (toRemove.getType().toLowerCase(Locale.US).equals("batsman")) {
			batsmanCount--;
			if (mode == 2) batsmenList.add(0, toRemove);
			else if (mode == 1) batsmenList.add(toRemove);
			filterBatsmen(teamFilter);
		} else if (toRemove.getType().toLowerCase(Locale.US).equals("wicketkeeper")) {
			wicketKeeperCount--;
			if (mode == 2) keepersList.add(0, toRemove);
			else if (mode == 1) keepersList.add(toRemove);
			filterWicketKeepers(teamFilter);
			updateKeeperLimit();
		} else if (toRemove.getType().toLowerCase(Locale.US).equals("allrounder")) {
			allRounderCount--;
			if (mode == 2) allRoundersList.add(0, toRemove);
			else if (mode == 1) allRoundersList.add(toRemove);
			filterAllRounders(teamFilter);
		}
		if(tabletLayout) {
			if (mode == 2) allPlayersList.add(0, toRemove);
			else if (mode == 1) allPlayersList.add(toRemove);
			filterAllPlayers(teamFilter);
		}
		addBudget(toRemove.getPrice());
		removeTeamCount(toRemove.getTeamId());		
		updateLimits();
		showSelectedCount(allRounderCount + batsmanCount + bowlerCount
				+ wicketKeeperCount);
		// Removing a player who is not in the saved team gives the transfer back.
		if (teamSaved)
			incrementTransfers(toRemove.getPlayerId());	

	}

	// Marks the team that already has 7 selected players so no more can be picked from it
	private void findCaptainId() {
		boolean isAllTeam = true;
		// Counts are compared as strings, so a team is marked only at exactly "7"; the first such
		// team in array order wins.
		for (String[] teamCount : teamCounts) {
			if (teamCount[1].equals("7")) {
				isAllTeam = false;
				maxTeamId = teamCount[0];
				
				break;
			} 
		}
		if (isAllTeam) {
			maxTeamId = "0";
		}
	}
	
	/**
	 * Each maximum is the largest value in its column among rows that still fit the other two role
	 * counts. Example: 5 bowlers and 0 all-rounders leave rows {5,0,1,5} and {4,1,1,5}, so
	 * maxBatsmen is 5.
	 */
	private void updateLimits() {
		int maxBat = 0, maxBowl = 0, maxAll = 0;
		for (int[] teamLimit : teamLimits) {
			if (teamLimit[3] >= bowlerCount && teamLimit[1] >= allRounderCount
					&& teamLimit[0] > maxBat) {
				maxBat = teamLimit[0];
			}
		}
		maxBatsmen = maxBat;
		for (int[] teamLimit : teamLimits) {
			if (teamLimit[3] >= bowlerCount && teamLimit[0] >= batsmanCount
					&& teamLimit[1] > maxAll) {
				maxAll = teamLimit[1];
			}
		}
		maxAllRounders = maxAll;
		for (int[] teamLimit : teamLimits) {
			if (teamLimit[0] >= batsmanCount && teamLimit[1] >= allRounderCount
					&& teamLimit[3] > maxBowl) {
				maxBowl = teamLimit[3];
			}
		}
		maxBowlers = maxBowl;
		// setKeeperLimit writes to maxBatText, so the figure shown there is maxBatsmen -
		// batsmanCount, for example 5 - 2 = 3.
		setKeeperLimit(maxBatsmen - batsmanCount);
		setBowlerLimit(maxBowlers - bowlerCount);
		setAllRounderLimit(maxAllRounders - allRounderCount);
		// Tablet also shows how many of the 11 places are still open.
		if(tabletLayout) setTotalLimit(11 - allRounderCount- batsmanCount- bowlerCount- wicketKeeperCount);
		updateKeeperLimit();
	}

	private void addTeamCount(String teamId) {
		for (int i = 0; i < teamCounts.length; i++) {
			if (teamCounts[i][0].equals(teamId)) {
				// Counts are kept as strings and parsed for each change, so a team id missing from
				// teamCounts changes nothing.
				int tempCount = Integer.parseInt(teamCounts[i][1]) + 1;
				teamCounts[i][1] = String.valueOf(tempCount);
			}
		}
		findCaptainId();

	}
	
	private void removeTeamCount(String teamId) {
		for (int i = 0; i < teamCounts.length; i++) {
			if (teamCounts[i][0].equals(teamId)) {
				int tempCount = Integer.parseInt(teamCounts[i][1]) - 1;
				teamCounts[i][1] = String.valueOf(tempCount);
			}
		}
		findCaptainId();
	}

	/**
	 * Moves a player into the selection: the adapter gets it at position mode, with -1 from taps
	 * and restores, the player leaves its role list and the all-players list, and budget, team
	 * count, limits, count text and, for a saved team, transfers follow.
	 */
	private void addPlayer(FC_SinglePlayer selectedPlayer, int mode, int source) {
		selectedAdapter.insertPlayer(selectedPlayer, mode);
		if (selectedPlayer.getType().toLowerCase(Locale.US).equals("bowler")) {
			bowlerCount++;
			removeBowler(selectedPlayer.getPlayerId());
			filterBowlers(teamFilter);
		} else if (selectedPlayer.getType().toLowerCase(Locale.US).equals("batsman")) {
			batsmanCount++;
			removeBatsman(selectedPlayer.getPlayerId());
			filterBatsmen(teamFilter);
		} else if (selectedPlayer.getType().toLowerCase(Locale.US).equals("wicketkeeper")) {
			wicketKeeperCount++;
			removeWicketKeeper(selectedPlayer.getPlayerId());
			filterWicketKeepers(teamFilter);
			updateKeeperLimit();
		} else if (selectedPlayer.getType().toLowerCase(Locale.US).equals("allrounder")) {
			allRounderCount++;
			removeAllRounder(selectedPlayer.getPlayerId());
			filterAllRounders(teamFilter);
		}
		if(tabletLayout) {
			removeFromAll(selectedPlayer.getPlayerId());
			filterAllPlayers(teamFilter);
		}
		deductBudget(selectedPlayer.getPrice());
		addTeamCount(selectedPlayer.getTeamId());
		updateLimits();		
		showSelectedCount(allRounderCount + batsmanCount + bowlerCount+ wicketKeeperCount);
		if (teamSaved) {
			decrementTransfers(selectedPlayer.getPlayerId());
		}
		// Any add makes the selected list editable again, including one made while selection was
		// off.
		selectedAdapter.setEditable(true);
	}

	/**
	 * Builds a list by order value. When every player has an order from 1 to n, the result follows
	 * it: orders 3, 1, 2 come out in the order 1, 2, 3. Players collected as unordered are
	 * appended at the end.
	 */
	private ArrayList<FC_SinglePlayer> orderPlayers(ArrayList<FC_SinglePlayer> playersToOrder) {
		ArrayList<FC_SinglePlayer> orderedPlayers = new ArrayList<FC_SinglePlayer>();
		ArrayList<FC_SinglePlayer> unorderedPlayers = new ArrayList<FC_SinglePlayer>();
		for (int i = 0; i < playersToOrder.size(); i++) {
			for (int j = 0; j < playersToOrder.size(); j++) {
				if (playersToOrder.get(j).getOrder() == i + 1) {
					orderedPlayers.add(playersToOrder.get(j));
					break;
				}else if(playersToOrder.get(i).getOrder() == 0){
					unorderedPlayers.add(playersToOrder.get(i));
					break;
				}

			}
		}
		orderedPlayers.addAll(unorderedPlayers);
		return orderedPlayers;
	}
	
	/**
	 * Counts the restored squad from zero and removes each of its players from the pools, so they
	 * cannot be picked twice. teamCounts must already be reset, as restoreUserTeam does first.
	 */
	private void loadPlayingXI(ArrayList<FC_SinglePlayer> playingXI) {
		batsmanCount = 0;
		allRounderCount = 0;
		bowlerCount = 0;
		wicketKeeperCount = 0;
		for (int i = 0; i < playingXI.size(); i++) {

			if (playingXI.get(i).getType().toLowerCase(Locale.US).equals("bowler")) {
				bowlerCount++;
				removeBowler(playingXI.get(i).getPlayerId());
			} else if (playingXI.get(i).getType().toLowerCase(Locale.US).equals("batsman")) {
				batsmanCount++;
				removeBatsman(playingXI.get(i).getPlayerId());
			} else if (playingXI.get(i).getType().toLowerCase(Locale.US).equals("wicketkeeper")) {
				wicketKeeperCount++;
				removeWicketKeeper(playingXI.get(i).getPlayerId());
				updateKeeperLimit();
			} else if (playingXI.get(i).getType().toLowerCase(Locale.US).equals("allrounder")) {
				allRounderCount++;
				removeAllRounder(playingXI.get(i).getPlayerId());
			}
			if(tabletLayout) removeFromAll(playingXI.get(i).getPlayerId());
			addTeamCount(playingXI.get(i).getTeamId());
		}
		updateLimits();
		if(tabletLayout) filterAllPlayers(teamFilter);
		filterBatsmen(teamFilter);
		filterBowlers(teamFilter);
		filterWicketKeepers(teamFilter);
		filterAllRounders(teamFilter);
	}

	/**
	 * Works in hundredths to limit floating point error. Example: 100 with prices 9.5 and 8.5
	 * gives 10000 - 950 - 850 = 8200, returned as 82.0.
	 */
	private double computeRemainingBudget(double totalBudget) {
		ArrayList<FC_SinglePlayer> squad = selectedAdapter.getSquad();
		totalBudget = totalBudget * 100;
		for (int i = 0; i < squad.size(); i++) {
			totalBudget -= (squad.get(i).getPrice() * 100);
		}
		totalBudget = totalBudget / 100;
		return totalBudget;
	}

	/**
	 * Only a player not in the saved team costs a transfer, so dropping and re-adding an original
	 * player leaves the count unchanged. Unlimited tournaments never change the count.
	 */
	private void decrementTransfers(String playerId) {
		boolean hasNotSelected = true;
		for (int i = 0; i < originalSquad.size(); i++) {
			if (originalSquad.get(i).getPlayerId()
					.equals(playerId)) {
				hasNotSelected = false;
				break;
			}
		}
		if (hasNotSelected && !tournament.getUnlimitTransfers()) {	
			transfersLeft--;
			updateSelectedCount(transfersLeft);
			transfersText.setText(String.valueOf(transfersLeft));
			updateTransferLabel(transfersLeft);
		}
	}

	/**
	 * Reverse of decrementTransfers for removals; the same originalSquad test decides.
	 */
	private void incrementTransfers(String playerId) {
		boolean hasNotSelected = true;
		for (int i = 0; i < originalSquad.size(); i++) {
			if (originalSquad.get(i).getPlayerId()
					.equals(playerId)) {
				hasNotSelected = false;
				break;
			}
		}
		if (hasNotSelected && !tournament.getUnlimitTransfers()) {
			transfersLeft++;
			updateSelectedCount(transfersLeft);
			transfersText.setText(String.valueOf(transfersLeft));
			updateTransferLabel(transfersLeft);
		}
	}

	private String getCaptainId() {
		return captainId;
	}

	public void setCaptainId(String captainId) {
		this.captainId = captainId;
	}

	private String getViceCaptainId() {
		return viceCaptainId;
	}

	public void setViceCaptainId(String viceCaptainId) {
		this.viceCaptainId = viceCaptainId;
	}
	
	private void updateSelectedCount(final int selectedCount) {
		// Passes the number to the adapter's setOverseasCount; restoreUserTeam passes the
		// transfers left or 1.
		selectedAdapter.setOverseasCount(selectedCount);
	}	

	private void setSortType(int type) {
		sortType = type;
	}

	/**
	 * tab uses tablet numbering: 0 all players, 1 batsmen, 2 all-rounders, 3 keepers, 4 bowlers,
	 * and 5 sorts every list. The all-players list is sorted only on the tablet. Types: 1 and 3
	 * score, 2 and 4 price, 5 and 6 runs, 7 and 8 wickets, 9 and 10 matches, 11 and 12 name, 13
	 * and 14 team.
	 */
	private void sortAll(int sortType, int tab) {
		this.sortType = sortType;
		if (sortType == 3) {
			if((tab == 0 || tab == 5) && tabletLayout) Collections.sort(allDisplay, ChatComparator.SCORE_DESC);
			if (tab == 1 || tab == 5) Collections.sort(batsmenDisplay, ChatComparator.SCORE_DESC);			
			if (tab == 4 || tab == 5) Collections.sort(bowlersDisplay,	ChatComparator.SCORE_DESC);			
			if (tab == 2 || tab == 5) Collections.sort(allRoundersDisplay, ChatComparator.SCORE_DESC);			
			if (tab == 3 || tab == 5) Collections.sort(keepersDisplay,	ChatComparator.SCORE_DESC);			

		} else if (sortType == 4) {
			if((tab == 0 || tab == 5) && tabletLayout) Collections.sort(allDisplay,ChatComparator.PRICE_DESC);			
			if (tab == 1 || tab == 5) Collections.sort(batsmenDisplay,ChatComparator.PRICE_DESC);			
			if (tab == 4 || tab == 5) Collections.sort(bowlersDisplay,	ChatComparator.PRICE_DESC);			
			if (tab == 2 || tab == 5) Collections.sort(allRoundersDisplay,ChatComparator.PRICE_DESC);			
			if (tab == 3 || tab == 5) Collections.sort(keepersDisplay,	ChatComparator.PRICE_DESC);			

		} else if (sortType == 1) {
			if((tab == 0 || tab == 5) && tabletLayout) Collections.sort(allDisplay, ChatComparator.SCORE_ASC);			
			if (tab == 1 || tab == 5) Collections.sort(batsmenDisplay,ChatComparator.SCORE_ASC);			
			if (tab == 4 || tab == 5) Collections.sort(bowlersDisplay,ChatComparator.SCORE_ASC);			
			if (tab == 2 || tab == 5) Collections.sort(allRoundersDisplay,ChatComparator.SCORE_ASC);			
			if (tab == 3 || tab == 5) Collections.sort(keepersDisplay,ChatComparator.SCORE_ASC);

		} else if (sortType == 2) {

			if((tab == 0 || tab == 5) && tabletLayout) Collections.sort(allDisplay, ChatComparator.PRICE_ASC);			
			if (tab == 1 || tab == 5) Collections.sort(batsmenDisplay,ChatComparator.PRICE_ASC);			
			if (tab == 4 || tab == 5) Collections.sort(bowlersDisplay,	ChatComparator.PRICE_ASC);			
			if (tab == 2 || tab == 5) Collections.sort(allRoundersDisplay,ChatComparator.PRICE_ASC);			
			if (tab == 3 || tab == 5) Collections.sort(keepersDisplay,	ChatComparator.PRICE_ASC);

		} else if (sortType == 6) {

			if((tab == 0 || tab == 5) && tabletLayout) Collections.sort(allDisplay, ChatComparator.RUNS_DESC);
			
			if (tab == 1 || tab == 5) Collections.sort(batsmenDisplay,ChatComparator.RUNS_DESC);			
			if (tab == 4 || tab == 5) Collections.sort(bowlersDisplay,	ChatComparator.RUNS_DESC);			
			if (tab == 2 || tab == 5) Collections.sort(allRoundersDisplay,
					ChatComparator.RUNS_DESC);			
			if (tab == 3 || tab == 5) Collections.sort(keepersDisplay,	ChatComparator.RUNS_DESC);

		} else if (sortType == 5) {

			if((tab == 0 || tab == 5) && tabletLayout) Collections.sort(allDisplay,
					ChatComparator.RUNS_ASC);
			
			if (tab == 1 || tab == 5) Collections.sort(batsmenDisplay,ChatComparator.RUNS_ASC);	
			
			if (tab == 4 || tab == 5) Collections.sort(bowlersDisplay,	ChatComparator.RUNS_ASC);
			
			if (tab == 2 || tab == 5) Collections.sort(allRoundersDisplay,ChatComparator.RUNS_ASC);
					
			if (tab == 3 || tab == 5) Collections.sort(keepersDisplay,	ChatComparator.RUNS_ASC);
					
		} else if (sortType == 8) {

			if((tab == 0 || tab == 5) && tabletLayout) Collections.sort(allDisplay,	ChatComparator.WICKETS_DESC);
			
			if (tab == 1 || tab == 5) Collections.sort(batsmenDisplay,ChatComparator.WICKETS_DESC);			
			if (tab == 4 || tab == 5) Collections.sort(bowlersDisplay,	ChatComparator.WICKETS_DESC);			
			if (tab == 2 || tab == 5) Collections.sort(allRoundersDisplay,ChatComparator.WICKETS_DESC);			
			if (tab == 3 || tab == 5) Collections.sort(keepersDisplay,	ChatComparator.WICKETS_DESC);

		} else if (sortType == 7) {

			if((tab == 0 || tab == 5) && tabletLayout) Collections.sort(allDisplay,	ChatComparator.WICKETS_ASC);
			
			if (tab == 1 || tab == 5) Collections.sort(batsmenDisplay,ChatComparator.WICKETS_ASC);			
			if (tab == 4 || tab == 5) Collections.sort(bowlersDisplay,	ChatComparator.WICKETS_ASC);			
			if (tab == 2 || tab == 5) Collections.sort(allRoundersDisplay,ChatComparator.WICKETS_ASC);
			if (tab == 3 || tab == 5) Collections.sort(keepersDisplay,	ChatComparator.WICKETS_ASC);

		} else if (sortType == 10) {

			if((tab == 0 || tab == 5) && tabletLayout) Collections.sort(allDisplay,	ChatComparator.MATCHES_DESC);
			
			if (tab == 1 || tab == 5) Collections.sort(batsmenDisplay,ChatComparator.MATCHES_DESC);			
			if (tab == 4 || tab == 5) Collections.sort(bowlersDisplay,	ChatComparator.MATCHES_DESC);			
			if (tab == 2 || tab == 5) Collections.sort(allRoundersDisplay,ChatComparator.MATCHES_DESC);			
			if (tab == 3 || tab == 5) Collections.sort(keepersDisplay,	ChatComparator.MATCHES_DESC);

		} else if (sortType == 9) {

			if((tab == 0 || tab == 5) && tabletLayout) Collections.sort(allDisplay, ChatComparator.MATCHES_ASC);
			
			if (tab == 1 || tab == 5) Collections.sort(batsmenDisplay,ChatComparator.MATCHES_ASC);			
			if (tab == 4 || tab == 5) Collections.sort(bowlersDisplay,	ChatComparator.MATCHES_ASC);			
			if (tab == 2 || tab == 5) Collections.sort(allRoundersDisplay,ChatComparator.MATCHES_ASC);			
			if (tab == 3 || tab == 5) Collections.sort(keepersDisplay,	ChatComparator.MATCHES_ASC);

		}else if (sortType == 12) {

			if((tab == 0 || tab == 5) && tabletLayout) Collections.sort(allDisplay, ChatComparator.NAME_DESC);
			
			if (tab == 1 || tab == 5) Collections.sort(batsmenDisplay,ChatComparator.NAME_DESC);			
			if (tab == 4 || tab == 5) Collections.sort(bowlersDisplay,	ChatComparator.NAME_DESC);			
			if (tab == 2 || tab == 5) Collections.sort(allRoundersDisplay,ChatComparator.NAME_DESC);			
			if (tab == 3 || tab == 5) Collections.sort(keepersDisplay,	ChatComparator.NAME_DESC);

		}else if (sortType == 11) {

			if((tab == 0 || tab == 5) && tabletLayout) Collections.sort(allDisplay,	ChatComparator.NAME_ASC);
			
			if (tab == 1 || tab == 5) Collections.sort(batsmenDisplay,ChatComparator.NAME_ASC);			
			if (tab == 4 || tab == 5) Collections.sort(bowlersDisplay,	ChatComparator.NAME_ASC);			
			if (tab == 2 || tab == 5) Collections.sort(allRoundersDisplay,ChatComparator.NAME_ASC);			
			if (tab == 3 || tab == 5) Collections.sort(keepersDisplay,	ChatComparator.NAME_ASC);

		}else if (sortType == 14) {

			if((tab == 0 || tab == 5) && tabletLayout) Collections.sort(allDisplay,	ChatComparator.TEAM_DESC);
			
			if (tab == 1 || tab == 5) Collections.sort(batsmenDisplay,ChatComparator.TEAM_DESC);			
			if (tab == 4 || tab == 5) Collections.sort(bowlersDisplay,	ChatComparator.TEAM_DESC);			
			if (tab == 2 || tab == 5) Collections.sort(allRoundersDisplay,ChatComparator.TEAM_DESC);			
			if (tab == 3 || tab == 5) Collections.sort(keepersDisplay,	ChatComparator.TEAM_DESC);

		}else if (sortType == 13) {

			if((tab == 0 || tab == 5) && tabletLayout) Collections.sort(allDisplay,	ChatComparator.TEAM_ASC);
			
			if (tab == 1 || tab == 5) Collections.sort(batsmenDisplay,ChatComparator.TEAM_ASC);			
			if (tab == 4 || tab == 5) Collections.sort(bowlersDisplay,	ChatComparator.TEAM_ASC);			
			if (tab == 2 || tab == 5) Collections.sort(allRoundersDisplay,ChatComparator.TEAM_ASC);			
			if (tab == 3 || tab == 5 )Collections.sort(keepersDisplay,	ChatComparator.TEAM_ASC);

		}
	}

	/**
	 * Pushes the display list of the current tab to the adapter and updates the no-results text,
	 * after a sort.
	 */
	public void refreshList() {
		if(tabletLayout){
			if (currentTab == 0) {
				playerAdapter.setPlayers(allDisplay);
				updateEmptyMessage(allDisplay.size(),currentTab);
			} else if (currentTab == 1) {
				playerAdapter.setPlayers(batsmenDisplay);
				updateEmptyMessage(batsmenDisplay.size(),currentTab);
			} else if (currentTab == 2) {
				playerAdapter.setPlayers(allRoundersDisplay);
				updateEmptyMessage(allRoundersDisplay.size(),currentTab);
			} else if (currentTab == 3) {
				playerAdapter.setPlayers(keepersDisplay);
				updateEmptyMessage(keepersDisplay.size(),currentTab);
			} else if (currentTab == 4) {
				playerAdapter.setPlayers(bowlersDisplay);
				updateEmptyMessage(bowlersDisplay.size(),currentTab);
			}
		}else{
			if (currentTab == 0) {
				playerAdapter.setPlayers(batsmenDisplay);
				updateEmptyMessage(batsmenDisplay.size(),currentTab);
			} else if (currentTab == 1) {
				playerAdapter.setPlayers(allRoundersDisplay);
				updateEmptyMessage(allRoundersDisplay.size(),currentTab);
			} else if (currentTab == 2) {
				playerAdapter.setPlayers(keepersDisplay);
				updateEmptyMessage(keepersDisplay.size(),currentTab);
			} else if (currentTab == 3) {
				playerAdapter.setPlayers(bowlersDisplay);
				updateEmptyMessage(bowlersDisplay.size(),currentTab);
			}
		}
	}

	/**
	 * Stores the first visible row in the slot that restoreScrollPosition reads for the same tab.
	 * Example: phone tab 2, keepers, uses manageScrollBowl, which restoreScrollPosition(3) reads.
	 */
	private void saveScrollPosition() {
		int index = playerList.getFirstVisiblePosition();
		if(tabletLayout){
			if (currentTab == 0) {
				manageScrollAll = index;
			} else if (currentTab == 1) {
				manageScrollBat = index;
			} else if (currentTab == 2) {
				manageScrollAll2 = index;
			} else if (currentTab == 3) {
				manageScrollBowl = index;
			}else if (currentTab == 4) {
				manageScrollWk = index;
			}			
		}else{
			if (currentTab == 0) {
				manageScrollBat = index;
			} else if (currentTab == 1) {
				manageScrollAll2 = index;
			} else if(currentTab == 2) {
				manageScrollBowl = index;
			}else if(currentTab == 3) {
				manageScrollWk = index;
			}
		}
	}

	/**
	 * Converts currentTab to tablet numbering: the phone adds one, so phone tab 2 becomes 3. An
	 * unknown tab gives -1.
	 */
	private int getTabIndex(){
		if(tabletLayout){
			if(currentTab==0){
				return 0;
			}else if(currentTab==1){
				return 1;
			}else if(currentTab==2){
				return 2;
			}else if(currentTab==3){
				return 3;
			}else if(currentTab==4){
				return 4;
			}
		}else{
			if(currentTab==0){
				return 1;
			}else if(currentTab==1){
				return 2;
			}else if(currentTab==2){
				return 3;
			}else if(currentTab==3){
				return 4;
			}
		}
		return -1;
	}
	
	private void restoreScrollPosition(int tab) {
				
		if (tab == 0) {
			playerList.setSelection(manageScrollAll);
		} else if (tab == 1) {
			playerList.setSelection(manageScrollBat);
		} else if (tab == 2) {
			playerList.setSelection(manageScrollAll2);
		} else if (tab == 3) {
			playerList.setSelection(manageScrollBowl);
		}else if (tab == 4) {
			playerList.setSelection(manageScrollWk);
		}
	}
	
	/**
	 * Rebuilds the all-players display list from the team filter and search, sorts it if a sort is
	 * set, and shows it when the all-players tab is current.
	 */
	private void filterAllPlayers(String team) {
		if (team.toLowerCase(Locale.US).equals(
				"ALL TEAMS".toLowerCase(Locale.US))) {
			allDisplay.clear();			
			if (searchText == null)
				allDisplay.addAll(allPlayersList);
			else {
				allDisplay.addAll(playerFilter.filterByType(
						searchPlayers(allPlayersList, searchText), null, null));				
			}
		} else {
			// Matching on team abbreviation ignores case, so "ind" and "IND" select the same
			// players.
			tempPlayers.clear();
			allDisplay.clear();

			for (int i = 0; i < allPlayersList.size(); i++) {
				if (allPlayersList.get(i).getTeamAbbreviation()
						.toLowerCase(Locale.US).equals(team.toLowerCase(Locale.US))) {
					tempPlayers.add(allPlayersList.get(i));
				}
			}
			if (searchText == null)
				allDisplay.addAll(tempPlayers);
			else {
				allDisplay.addAll(playerFilter.filterByType(
						searchPlayers(tempPlayers, searchText),
						null, null));
			}
		}
		if (sortType != 0)
			sortAll(sortType, 0);
		if (currentTab == 0) {
			playerAdapter.setPlayers(allDisplay);
			updateEmptyMessage(allDisplay.size(),0);
		}
	}
	
	/**
	 * Same steps as filterAllPlayers for batsmen. The visible-tab test uses 1 on the tablet and 0
	 * on the phone, and sortAll gets tab 1.
	 */
	private void filterBatsmen(String team) {
		if (team.toLowerCase(Locale.US).equals(
				"ALL TEAMS".toLowerCase(Locale.US))) {
			
			batsmenDisplay.clear();
			if (searchText == null)
				batsmenDisplay.addAll(batsmenList);
			else {
				batsmenDisplay.addAll(playerFilter.filterByType(
						searchPlayers(batsmenList, searchText),
						null, "batsman"));
			}
		} else {
			
			batsmenDisplay.clear();
			tempPlayers.clear();
			for (int i = 0; i < batsmenList.size(); i++) {
				if (batsmenList.get(i).getTeamAbbreviation()
						.toLowerCase(Locale.US)
						.equals(team.toLowerCase(Locale.US))) {
					tempPlayers.add(batsmenList.get(i));
				}
			}
			if (searchText == null)
				batsmenDisplay.addAll(tempPlayers);
			else {
				batsmenDisplay.addAll(playerFilter.filterByType(
						searchPlayers(tempPlayers, searchText),
						null, "batsman"));
			}
		}
		if (sortType != 0)
			sortAll(sortType, 1);
		if (currentTab == ((tabletLayout)? 1 : 0)) {
			playerAdapter.setPlayers(batsmenDisplay);
			updateEmptyMessage(batsmenDisplay.size(),(tabletLayout) ? 1 : 0);
		}				
	}

	/**
	 * Bowlers: sortAll gets tab 4; the list is shown when the tab is 4 on the tablet or 3 on the
	 * phone.
	 */
	private void filterBowlers(String team) {
		if (team.toLowerCase(Locale.US).equals(
				"ALL TEAMS".toLowerCase(Locale.US))) {
			bowlersDisplay.clear();
			if (searchText == null)
				bowlersDisplay.addAll(bowlersList);
			else {
				bowlersDisplay.addAll(playerFilter.filterByType(
						searchPlayers(bowlersList, searchText),
						null, "bowler"));
			}
		} else {
			tempPlayers.clear();
			bowlersDisplay.clear();
			for (int i = 0; i < bowlersList.size(); i++) {
				if (bowlersList.get(i).getTeamAbbreviation()
						.toLowerCase(Locale.US)
						.equals(team.toLowerCase(Locale.US))) {
					tempPlayers.add(bowlersList.get(i));
				}
			}
			if (searchText == null)
				bowlersDisplay.addAll(tempPlayers);
			else {
				bowlersDisplay.addAll(playerFilter.filterByType(
						searchPlayers(tempPlayers, searchText),
						null, "bowler"));
			}
		}
		if (sortType != 0)
			sortAll(sortType, 4);
		if (currentTab == ((tabletLayout)? 4 : 3)) {
			playerAdapter.setPlayers(bowlersDisplay);
			updateEmptyMessage(bowlersDisplay.size(),(tabletLayout) ? 4 : 3);
		}	
	}

	/**
	 * All-rounders: sortAll gets tab 2; the list is shown when the tab is 2 on the tablet or 1 on
	 * the phone.
	 */
	private void filterAllRounders(String team) {
		if (team.toLowerCase(Locale.US).equals(
				"ALL TEAMS".toLowerCase(Locale.US))) {
			allRoundersDisplay.clear();
			if (searchText == null)
				allRoundersDisplay.addAll(allRoundersList);
			else {
				allRoundersDisplay.addAll(playerFilter
						.filterByType(searchPlayers(allRoundersList, searchText),
								null, "allrounder"));
			}
		} else {
			tempPlayers.clear();
			allRoundersDisplay.clear();
			for (int i = 0; i < allRoundersList.size(); i++) {
				if (allRoundersList.get(i).getTeamAbbreviation()
						.toLowerCase(Locale.US)
						.equals(team.toLowerCase(Locale.US))) {
					tempPlayers.add(allRoundersList
							.get(i));
				}
			}
			if (searchText == null){
				allRoundersDisplay.addAll(tempPlayers);
			}else {
				allRoundersDisplay.addAll(playerFilter
						.filterByType(searchPlayers(tempPlayers, searchText),
								null, "allrounder"));
			}
		}
		if (sortType != 0)
			sortAll(sortType, 2);
		if (currentTab == ((tabletLayout)? 2 : 1)) {
			playerAdapter.setPlayers(allRoundersDisplay);
			updateEmptyMessage(allRoundersDisplay.size(),(tabletLayout) ? 2 : 1);
		}
	}

	/**
	 * Keepers: sortAll gets tab 3; the list is shown when the tab is 3 on the tablet or 2 on the
	 * phone.
	 */
	private void filterWicketKeepers(String team) {
		if (team.toLowerCase(Locale.US).equals(
				"ALL TEAMS".toLowerCase(Locale.US))) {
			keepersDisplay.clear();
			if (searchText == null)
				keepersDisplay.addAll(keepersList);
			else {
				keepersDisplay.addAll(playerFilter.filterByType(
						searchPlayers(keepersList, searchText),
						null, "wicketkeeper"));
			}
		} else {
			tempPlayers.clear();
			keepersDisplay.clear();
			for (int i = 0; i < keepersList.size(); i++) {
				if (keepersList.get(i).getTeamAbbreviation()
						.toLowerCase(Locale.US)
						.equals(team.toLowerCase(Locale.US))) {
					tempPlayers.add(keepersList.get(i));
				}
			}
			if (searchText == null)
				keepersDisplay.addAll(tempPlayers);
			else {
				keepersDisplay.addAll(playerFilter.filterByType(
						searchPlayers(tempPlayers, searchText),
						null, "wicketkeeper"));
			}
		}
		if (sortType != 0)
			sortAll(sortType, 3);
		if (currentTab == ((tabletLayout)? 3 : 2)) {
			playerAdapter.setPlayers(keepersDisplay);
			updateEmptyMessage(keepersDisplay.size(),(tabletLayout)? 3 : 2);
		}
	}

	private void updateEmptyMessage(int data,int tab) {
		// The no-results text shows only for an empty list during a search on the shown tab, so
		// empty lists on other tabs cannot show it.
		if(data<=0 && searchText!= null && tab == currentTab)
			searchMessageText.setVisibility(View.VISIBLE);
		else 
			searchMessageText.setVisibility(View.GONE);
	}

	// A player matches when every search word prefixes a word of the name; a search word is not reused
	private ArrayList<FC_SinglePlayer> searchPlayers(ArrayList<FC_SinglePlayer> rawPlayers, String searchString) {
		ArrayList<String> tokens = new ArrayList<String>();
		ArrayList<FC_SinglePlayer> resultPlayers = new ArrayList<FC_SinglePlayer>();
		// Search words are split on whitespace. A search of only spaces gives no words, so the
		// count of 0 matches every player.
		StringTokenizer tokenizer = new StringTokenizer(searchString);
		while (tokenizer.hasMoreElements()) {

			tokens.add(tokenizer.nextToken());
		}
		for (int i = 0; i < rawPlayers.size(); i++) {
			StringTokenizer tk = new StringTokenizer(rawPlayers.get(i).getPlayerName());
			int lastMatched = -1;
			int count = 0;
			boolean[] matched = new boolean[tokens.size()];
			while (tk.hasMoreElements()) {
				String element = tk.nextToken();
				// Each name word and each search word count at most once, and lastMatched skips the search word that
				// matched most recently. Example: "al bo" against "Alan Bose". "Alan" takes "al",
				// and "Bose" skips "al" and takes "bo", so the count of 2 equals the 2 search
				// words and the player matches.
				for (int j = 0; j < tokens.size(); j++) {
					if (lastMatched == j || matched[j]) {
						continue;
					}
					if (element.toLowerCase(Locale.US).startsWith(tokens.get(j).toLowerCase(Locale.US))) {
						matched[j] = true;
						count++;
						lastMatched = j;
						break;
					}
				}
			}
			// A player is kept only when every search word found its own name word.
			if (count == tokens.size()) {
				resultPlayers.add(rawPlayers.get(i));
			}

		}
		// An analytics event fires on each call, so one keystroke can send up to five events, one
		// for each list filtered.
		new AnalyticsEvents(context).trackPlayerSearch();
		return resultPlayers;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		new AnalyticsEvents(context).trackFilteredByTeam();
		// The chosen abbreviation becomes teamFilter, which later adds, removals and searches
		// reuse. Android also calls this when the adapter is first set, choosing "ALL TEAMS".
		teamFilter = teamAbbreviations.get(position);
		if(tabletLayout) filterAllPlayers(teamFilter);
		filterBatsmen(teamAbbreviations.get(position));
		filterBowlers(teamAbbreviations.get(position));
		filterWicketKeepers(teamAbbreviations.get(position));
		filterAllRounders(teamAbbreviations.get(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * The remove helpers delete only the first player with the id and do nothing if the id is
	 * absent.
	 */
	private void removeFromAll(String toRemove) {
		for (int i = 0; i < allPlayersList.size(); i++) {
			if (allPlayersList.get(i).getPlayerId()
					.equals(toRemove)) {
				allPlayersList.remove(i);
				break;
			}
		}
	}

	private void removeBowler(String toRemove) {
		for (int i = 0; i < bowlersList.size(); i++) {
			if (bowlersList.get(i).getPlayerId()
					.equals(toRemove)) {
				bowlersList.remove(i);
				break;
			}
		}

	}

	private void removeAllRounder(String toRemove) {
		for (int i = 0; i < allRoundersList.size(); i++) {
			if (allRoundersList.get(i).getPlayerId()
					.equals(toRemove)) {
				allRoundersList.remove(i);
				break;

			}
		}

	}

	private void removeWicketKeeper(String toRemove) {
		for (int i = 0; i < keepersList.size(); i++) {
			if (keepersList.get(i).getPlayerId()
					.equals(toRemove)) {
				keepersList.remove(i);
				break;

			}
		}
	}

	private void removeBatsman(String toRemove) {
		for (int i = 0; i < batsmenList.size(); i++) {
			if (batsmenList.get(i).getPlayerId().equals(toRemove)) {
				batsmenList.remove(i);
				break;
			}
		}

	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any non-empty text becomes the search, spaces included. The lists are filtered only
		// after players have loaded.
		if (searchEdit.getText().toString().length() > 0)
			searchText = searchEdit.getText().toString();
		else
			searchText = null;
		if (allPlayersLoaded) {
			if(tabletLayout) filterAllPlayers(teamFilter);
			filterBatsmen(teamFilter);
			filterBowlers(teamFilter);
			filterAllRounders(teamFilter);
			filterWicketKeepers(teamFilter);
		}
		
		
	}
	/**
	 * Each setter writes the remaining count passed in as text.
	 */
	private void setTotalLimit(int i){
		maxTotalText.setText(String.valueOf(i));
	}
	private void setKeeperLimit(int i) {
		maxBatText.setText(String.valueOf(i));
	}

	private void setBowlerLimit(int i) {
		maxBowlText.setText(String.valueOf(i));
	}

	private void setAllRounderLimit(int i) {
		maxAllText.setText(String.valueOf(i));
	}
	
	/**
	 * Sign-up has passed and no team exists: selection is turned off, limits and transfers are
	 * hidden, and help, fixtures, spinner and search are turned back on so the pool can still be
	 * browsed.
	 */
	private void showLastDateDialog() {
		if(tournament.getLastSignupDatePassed() && !teamSaved && !tournament.isFinished()){
			setSelectionEnabled(false);
			howToPlayImage.setEnabled(true);
			fixtureImage.setEnabled(true);
			teamSpinner.setEnabled(true);
			searchEdit.setEnabled(true);
			transfersLayout.setVisibility(View.GONE);
			warningLayout.setVisibility(View.VISIBLE);			
			maxBatText.setVisibility(View.GONE);
			maxBowlText.setVisibility(View.GONE);
			maxAllText.setVisibility(View.GONE);
			maxKeeperText.setVisibility(View.GONE);
			if(tabletLayout){
				maxTotalText.setVisibility(View.GONE);
				budgetButton.setVisibility(View.GONE);
			}
			warningText.setText("Last Date is passed for create team.");
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("Sorry! Signup date for this tournament has passed.")
					.setTitle("Oops! You can't create team now.").setPositiveButton("OK",new DialogDismissListener5(this));
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}
	
	/**
	 * A finished tournament gets the same read-only screen with its own warning and dialog,
	 * whether or not a team exists.
	 */
	private void showFinishedDialog(){
		if(tournament.isFinished()){
			transfersLayout.setVisibility(View.GONE);
			warningLayout.setVisibility(View.VISIBLE);		
			maxBatText.setVisibility(View.GONE);
			maxBowlText.setVisibility(View.GONE);
			maxAllText.setVisibility(View.GONE);
			maxKeeperText.setVisibility(View.GONE);
			if(tabletLayout){
				maxTotalText.setVisibility(View.GONE);
				budgetButton.setVisibility(View.GONE);
			}
			warningText.setText("Tournament is over.");
			setSelectionEnabled(false);
			howToPlayImage.setEnabled(true);
			fixtureImage.setEnabled(true);
			teamSpinner.setEnabled(true);
			searchEdit.setEnabled(true);
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("This tournament is already finished. You can not create/change team.")
				   .setTitle("Oops! Tournament is over.").setPositiveButton("OK",new DialogDismissListener2(this));
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}
	
	/**
	 * Disabling always works. Enabling applies only to an open tournament, before sign-up closes
	 * or once a team is saved, and not finished. Help and search follow the argument either way.
	 */
	public void setSelectionEnabled(boolean enabled){		
		if(!enabled){			
				((FC_HomeActivity)context).setCreateTeamEnabled(false);
				if(tabletLayout) budgetButton.setEnabled(false);
				selectedAdapter.setEditable(false);
				setPlayersClickable(false);
			} else if(tournament!=null && 
					(!tournament.getLastSignupDatePassed() || teamSaved)
					&& !tournament.isFinished()){
				if(tabletLayout) budgetButton.setEnabled(true);
				((FC_HomeActivity)context).setCreateTeamEnabled(true);
				selectedAdapter.setEditable(true);
				setPlayersClickable(true);
			}
		
			howToPlayImage.setEnabled(enabled);
			searchEdit.setEnabled(enabled);
	}
	
	private void updateTransferLabel(int value) {
		// Counts of 1 or less, 0 and negatives included, use the singular label.
		if(value<=1) transferLabel.setText("TRANSFER");
		else transferLabel.setText("TRANSFERS");
	}
	
	/**
	 * Adds the player at position in the current tab's display list, inserting it at where in the
	 * selection, then saves the draft.
	 */
	void addPlayerAt(int position, int where) {
		if(tabletLayout){
			if (currentTab == 0) {
				addPlayer(allDisplay.get(position),where, 1);			
			} else if (currentTab == 1) {
				addPlayer(batsmenDisplay.get(position),where, 1);			
			} else if (currentTab == 2) {
				addPlayer(allRoundersDisplay.get(position),where, 1);			
			} else if (currentTab == 3) {
				addPlayer(keepersDisplay.get(position),where, 1);			
			} else if (currentTab == 4) {
				addPlayer(bowlersDisplay.get(position),where, 1);			
			}
		}else{
			if (currentTab == 0) {
				addPlayer(batsmenDisplay.get(position),where, 1);			
			} else if (currentTab == 1) {
				addPlayer(allRoundersDisplay.get(position),where, 1);			
			} else if (currentTab == 2) {
				addPlayer(keepersDisplay.get(position),where, 1);			
			} else if (currentTab == 3) {
				addPlayer(bowlersDisplay.get(position),where, 1);			
			}
		}
		saveDraftFromList();
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if(selectedList.getId() == parent.getId()){
			
			// Rows of the selected list can be dragged only when the adapter allows it for that
			// position and transfer mode.
			if(selectedAdapter.isSelectionAllowed(position,unlimitTransfers)){
				ClipData.Item itemType = new ClipData.Item("sel");
				ClipData.Item itemPos = new ClipData.Item(String.valueOf(position));
				ClipData clipData = ClipData.newPlainText("Position", String.valueOf(position));			
				clipData.addItem(itemType);
				clipData.addItem(itemPos);
				ImageView ghostImage = new ImageView(context);
				new PlaceholderImageLoader(context, 1).loadImage(ghostImage, selectedAdapter.getPlayer(position).getImageUrl());
				// The shadow is the player image sized to one row of the selected list, and the
				// dragged row view is passed as local state.
				ImageDragShadowBuilder shadow = new ImageDragShadowBuilder(ghostImage, selectedAdapter.getItemHeight(), selectedAdapter.getItemHeight());
				dragging = true;
				dragPosition = position;
				view.startDrag(clipData, shadow, view, 0);						
			}
		}else if(playerList.getId() == parent.getId()){
			FC_SinglePlayer playerClicked = getPlayerAt(position);
			boolean playerSelectable = true;
			// With a saved team and no transfers left, only players from the saved squad can be
			// picked: at exactly 0 they can, and below 0 none can.
			if(transfersLeft <= 0 && teamSaved && !unlimitTransfers){
				playerSelectable = transfersLeft == 0 ? isPlayerSelected(playerClicked.getPlayerId()) : false;
			}
			// A long press is always consumed by returning true, so no click follows it even when
			// nothing happens.
			if(!playersClickable) return true;
			if(batsmanCount + allRounderCount+ bowlerCount+ wicketKeeperCount < 11){
				if (playerSelectable) {
					if (canAddRole(playerClicked.getType())) {
						if (remainingBudget.doubleValue() >= playerClicked.getPrice()) {
							String maxPlayersId = playerClicked.getTeamId();
							// The pool row passes the same checks as a tap, 11-player limit,
							// transfers, role limit, budget and team cap, before a drag starts.
							if (!maxPlayersId.equals(maxTeamId)){
								setDragging(false);
								ClipData.Item itemType = new ClipData.Item("bat");
								ClipData.Item itemPos = new ClipData.Item(String.valueOf(position));
								ClipData clipData = ClipData.newPlainText("Position", String.valueOf(position));			
								clipData.addItem(itemType);
								clipData.addItem(itemPos);
								ImageView ghostImage = new ImageView(getActivity());
								new PlaceholderImageLoader(context,1).loadImage(ghostImage,playerClicked.getImageUrl());
								 view.startDrag(clipData,new ImageDragShadowBuilder(ghostImage,playerAdapter.getItemHeight(),playerAdapter.getItemHeight()),view, 0);														
							}
							else {
								if (toast != null) toast.cancel();
								toast = Toast.makeText(getActivity(),"You have already selected maximum allowed players from this team", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						} else {
							if (toast != null) toast.cancel();
							showNoBudgetDialog();
						}
					}
				} else {
					if (toast != null) toast.cancel();
					showNoTransfersDialog();
				}
			}
			else{
				if (toast != null) toast.cancel();
				toast = Toast.makeText(getActivity(), "11 players are selected - Please delete any player to add new player",Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
		// Returning true marks the long press as handled for both lists.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FC_SinglePlayer playerClicked = getPlayerAt(position);
		
		if(!playersClickable) return;
		boolean playerSelectable = true;
		if(transfersLeft <= 0 && teamSaved){
			playerSelectable = transfersLeft == 0 ? isPlayerSelected(playerClicked.getPlayerId()) : false;
		}

		if(batsmanCount + allRounderCount+ bowlerCount+ wicketKeeperCount < 11){
			if (playerSelectable) {
				if (canAddRole(playerClicked.getType())) {
					if (remainingBudget.doubleValue() >= playerClicked.getPrice()) {
						String maxPlayersId = playerClicked.getTeamId();
						if (!maxPlayersId.equals(maxTeamId)){
							addPlayer(playerClicked, -1, 1);
							saveDraftFromList();
						}
						else {
							if (toast != null) toast.cancel();
							toast = Toast.makeText(getActivity(),"You have already selected maximum allowed players from this team", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					} else {
						if (toast != null) toast.cancel();
						showNoBudgetDialog();
					}
				}
			} else {
				if (toast != null) toast.cancel();
				showNoTransfersDialog();
			}
		}
		else{
			if (toast != null) toast.cancel();
			toast = Toast.makeText(getActivity(), "11 players are selected - Please delete any player to add new player",Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
	
	/**
	 * Maps a row to the display list of the current tab; an unknown tab gives null.
	 */
	private FC_SinglePlayer getPlayerAt(int position){
		FC_SinglePlayer playerClicked = null;
		if(tabletLayout) {
			if (currentTab == 0) playerClicked = allDisplay.get(position);
			else if (currentTab == 1) playerClicked= batsmenDisplay.get(position);
			else if (currentTab == 2) playerClicked= allRoundersDisplay.get(position);
			else if (currentTab == 3) playerClicked= keepersDisplay.get(position);
			else if (currentTab == 4) playerClicked= bowlersDisplay.get(position);
		} else{
			if (currentTab == 0) playerClicked= batsmenDisplay.get(position);
			else if (currentTab == 1) playerClicked = allRoundersDisplay.get(position);
			else if (currentTab == 2) playerClicked= keepersDisplay.get(position);
			else if (currentTab == 3) playerClicked = bowlersDisplay.get(position);
		}
		return playerClicked;
	}
	
	/**
	 * Shows its own toast when a role is full. Keepers are capped at 1 regardless of teamLimits.
	 * An unknown role returns false with no toast.
	 */
	private boolean canAddRole(String playerRole){
		boolean roleAllowed = false;
		if (playerRole.toLowerCase(Locale.ENGLISH).equals("batsman")) {
			if (batsmanCount < maxBatsmen)
				roleAllowed = true;
			else {
				roleAllowed = false;
				if (toast != null) toast.cancel();
				toast = Toast.makeText(
						getActivity(),
						"You have selected the maximum number of batsmans",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else if (playerRole.toLowerCase(Locale.ENGLISH).equals("allrounder")) {
			if (allRounderCount < maxAllRounders)
				roleAllowed = true;
			else {
				roleAllowed = false;
				if (toast != null) toast.cancel();
				toast = Toast.makeText(
						getActivity(),
						"You have selected the maximum number of All-Rounders",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else if (playerRole.toLowerCase(Locale.ENGLISH).equals("wicketkeeper")) {
			if (wicketKeeperCount < 1)
				roleAllowed = true;
			else {
				roleAllowed = false;
				if (toast != null) toast.cancel();
				toast = Toast.makeText(getActivity(),
						"You can select only one WicketKeeper",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else if (playerRole.toLowerCase(Locale.ENGLISH).equals("bowler")) {
			if (bowlerCount < maxBowlers)
				roleAllowed = true;
			else {
				roleAllowed = false;
				if (toast != null) toast.cancel();
				toast = Toast.makeText(
						getActivity(),
						"You have selected the maximum number of Bowlers",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
		return roleAllowed;
	}
	
	/**
	 * Checks the saved squad, not the current selection, which is what the zero-transfers rule
	 * needs.
	 */
	private boolean isPlayerSelected(String playerId){
		boolean playerSelected = false;
		for(int k=0;k < originalSquad.size(); k++){
			 if(originalSquad.get(k).getPlayerId().equals(playerId)){
				 playerSelected = true;
				 break;
			 }
		 }
		return playerSelected;
	}
	
	/**
	 * dragging is set when a selected-list row starts a drag and cleared when a pool row starts
	 * one.
	 */
	final boolean isDragging(){
		return dragging;
	}
	
	void  setDragging(boolean dragState){
		dragging = dragState;
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
	}

	/**
	 * Focusability follows enabled, so a disabled search box cannot take focus or open the
	 * keyboard.
	 */
	void setSearchEnabled(boolean setEnabled) {
		searchEdit.setEnabled(setEnabled);
		searchEdit.setFocusableInTouchMode(setEnabled);
		searchEdit.setFocusable(setEnabled);
	}

	@Override
	public void onResume() {
		super.onResume();
		NotificationManager notificationManager = (NotificationManager)context .getSystemService(Context.NOTIFICATION_SERVICE);
		if (tournament != null && tournament.getTournamentId() != null)
			notificationManager.cancel(tournament.getTournamentId(),1000);
		
		if(!statsShown) fetchSquad(tournamentId);
	}

	@Override
	public void onPause() {
		super.onPause();
		statsShown = false;
		if (countdownTimer!=null) countdownTimer.cancel();
		nextMatchText.setVisibility(View.GONE);
	}
	
	/**
	 * Not cancelable. Purchase, Invite and Ok each go through their own listener.
	 */
	private void showNoBudgetDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("You don't have enough budget")
				.setMessage(
						"Please adjust your playing XI to fit within allocated budget or get more budget by purchasing or inviting friends.")
				.setNegativeButton("Purchase", new BudgetDismissListener(this))
				.setNeutralButton("Invite",new HomeConfirmListener(this))
				.setPositiveButton("Ok", new DialogDismissListener3(this));
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void showNoTransfersDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("You don't have enough transfers")
				.setMessage(
						"You dont have enough transfers left for selecting a new player. Get more transfers by purchasing.")
				.setNegativeButton("Purchase",new TransferDismissListener(this)).
				setPositiveButton("Ok", new DialogDismissListener4(this));
		// Invite is offered only when the tournament gives bonus transfers, that is a value that
		// is neither null nor "0".
		if(tournament.getBonusTransfers() != null && !tournament.getBonusTransfers().equals("0")){
			builder.setNeutralButton("Invite",new HomeConfirmListener2(this));
			builder.setMessage("You don't have enough transfers left for selecting a new player. Get more transfers by purchasing or inviting friends");
		}
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	/**
	 * Opens the budget screen only when Play Services are available, passing the shown transfer
	 * count parsed from transfersText, which therefore must hold a whole number.
	 */
	final void openBudgetFragment(String source){

		if(checkPlayServices()){
			budgetFragment = BudgetFragment2.newInstance(tournamentId, remainingBudget,Integer.parseInt(transfersText.getText().toString()),teamSaved,
					tournament.getLastSignupDatePassed(),tournament.getBonusBudget(),tournament.getBonusTransfers());
			teamNameFrame.setVisibility(View.VISIBLE);
			fragmentTransaction = getChildFragmentManager().beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.anim_fade_in,R.anim.anim_fade_out);
			fragmentTransaction.replace(teamNameFrame.getId(), budgetFragment, "budgetFrag");
			fragmentTransaction.commitAllowingStateLoss();
			setSelectionEnabled(false);
			analyticsTracker.trackScreenWithDimensions("Power Ups Screen", tournamentId, null,source,tournament.getShortName());
		}
	}

	public void onBudgetSaved(String productId, String price, String productType) {
		// Starts the purchase only while the budget screen is visible; otherwise the call does
		// nothing.
		if(isBudgetShowing()) budgetFragment.startPurchase(productId,price,productType);
	}
	public void onStartSignup(){
		// pendingRefresh makes the refetched team replace the squad and restore the draft without
		// asking.
		pendingRefresh = true;
		fetchUserTeam(tournament.getTournamentId());
	}

	private boolean checkPlayServices() {
		boolean isReady = false;
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
	    // Returns true only for SUCCESS; a recoverable error also shows the Play Services dialog
	    // with request code 9000.
	    if (resultCode != ConnectionResult.SUCCESS) {
	        if (GooglePlayServicesUtil.isUserRecoverableError(resultCode))
	            GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(),9000).show();
	        isReady = false;
	    } else isReady = true; 
	    
	    return isReady;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	/**
	 * The team id is kept for the stats overlay, which gets it with the player's stats.
	 */
	public void onNotificationSet(String playerId, String teamId) {
		statsTeamId = teamId;
		fetchPlayerDetails(playerId);		
	}

	/**
	 * Returns false while the demo is showing. Otherwise it closes the first open overlay found,
	 * checking team name, help, fixtures, budget and stats in that order, and returns true only
	 * when none was open, after resetting the home screen header.
	 */
	public boolean onBackPressed() {
		boolean rv = false;
		if(isDemoShowing()){
			return false;
		}else{
			setSelectionEnabled(true);
			teamNameFrame.setVisibility(View.GONE);
			if (isTeamNameShowing()) {
				getChildFragmentManager().beginTransaction().remove(teamNameFragment).commit();
				teamNameFrame.setVisibility(View.GONE);
			} else if (isHowToPlayShowing()) {
				getChildFragmentManager().beginTransaction().remove(howToPlayFragment).commit();
				teamNameFrame.setVisibility(View.GONE);
			} else if (isFixtureShowing()){
				getChildFragmentManager().beginTransaction().remove(fixtureFragment).commit();
				teamNameFrame.setVisibility(View.GONE);
			} else if (isBudgetShowing()){
					// A purchase made on the budget screen triggers a team refetch before the
					// screen closes.
					if(pendingRefresh) onStartSignup();
					getChildFragmentManager().beginTransaction().remove(budgetFragment).commit();
					teamNameFrame.setVisibility(View.GONE);
			} else if (isStatsShowing()) {				
				getChildFragmentManager().beginTransaction().remove(playerStatsFragment).commit();
				teamNameFrame.setVisibility(View.GONE);
			} else {
				((FC_HomeActivity)context).setCreateTeamEnabled(false);
				((FC_HomeActivity) context).setTabButtonsVisible(false);
				((FC_HomeActivity) context).setHeaderTitle("Tournaments", 0);
				((FC_HomeActivity) context).setSelectedTab(2);
				rv = true;
			}
			
		}
	
		return rv;
	}
	
	private boolean isTeamNameShowing() {
		// Each check needs the field set, the fragment attached to the child manager and the
		// fragment under its tag visible.
		return (teamNameFragment != null && getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().contains(teamNameFragment) && getChildFragmentManager().findFragmentByTag("teamNameFrag").isVisible());
	}
	private boolean isFixtureShowing() {
		return (fixtureFragment != null && getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().contains(fixtureFragment) && getChildFragmentManager().findFragmentByTag("frag_Fixture").isVisible());
	}
	private boolean isHowToPlayShowing() {
		return (howToPlayFragment != null && getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().contains(howToPlayFragment) && getChildFragmentManager().findFragmentByTag("howToPlayFrag").isVisible());
	}
	private boolean isBudgetShowing() {
		return (budgetFragment != null && getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().contains(budgetFragment) && getChildFragmentManager().findFragmentByTag("budgetFrag").isVisible());
	}
	private boolean isStatsShowing() {
		return (playerStatsFragment != null && getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().contains(playerStatsFragment) && getChildFragmentManager().findFragmentByTag("playerStatsFrag").isVisible());
	}
	private boolean isDemoShowing(){
		return (demoFragment != null && getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().contains(demoFragment) && getChildFragmentManager().findFragmentByTag("demoFrag").isVisible());
	}

	/**
	 * The keys here are the ones onCreate(Bundle) reads back. Players and the user team are stored so
	 * that a recreated fragment can skip both requests. Budget is written only when not null. Team
	 * name, captain, vice-captain and playing XI are written only for a created team, matching the
	 * restore side.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Always true on save, so after recreation restoreUserTeam applies any draft without
		// showing the unsaved-changes dialog.
		outState.putBoolean("forcedClosed", true);
		outState.putBoolean("isAllPlayerResponse", allPlayersLoaded);
		outState.putBoolean("isUserTeamResponse", userTeamLoaded);
		outState.putBoolean("inAppProductPurchaseApi", purchasePending);
		if (allPlayers != null) {
			outState.putParcelableArrayList("Players", allPlayers);
		}
		
		if(savedUserTeam != null){
			outState.putString("UserTeamTournamentId", savedUserTeam.getTournamentId());
			outState.putString("UserTeamUserId", savedUserTeam.getUserId());
			outState.putBoolean("TeamCreated", savedUserTeam.isSelected());
			outState.putInt("UserTeamTransfersLeft", savedUserTeam.getTransfersLeft());
			if(savedUserTeam.getBudget() != null) outState.putString("UserTeamBudget", savedUserTeam.getBudget());
			if(savedUserTeam.isSelected()){
				outState.putString("UserTeamTeamName", savedUserTeam.getTeamName());
				outState.putParcelable("UserTeamCaptain", savedUserTeam.getCaptain());
				outState.putParcelable("UserTeamViceCaptain", savedUserTeam.getViceCaptain());
				outState.putParcelableArrayList("UserTeamPlayingXI", savedUserTeam.getPlayingXI());
			}
		}
			
	}

	public String getFirstImageUrl() {
		// Expects the first list to be non-empty; an empty list throws IndexOutOfBoundsException.
		if(!tabletLayout) return batsmenList.get(0).getImageUrl();
		else return allPlayersList.get(0).getImageUrl();
	}

	public void addFirstPlayer() {
		// The demo helpers act only while the demo is on screen. On the phone an empty batsmen
		// list adds nothing.
		if(!isDemoShowing()) return;
		if(!tabletLayout){
			if(batsmenList.size() > 0)
				addPlayer(batsmenList.get(0), -1, 1);
		} else
			addPlayer(allPlayersList.get(0), -1, 1);
	}

	public void clearSelection() {
		if(!isDemoShowing()) return; 
			selectedAdapter.removeFirstPlayer();		
	}

	public void restoreSelectedTeam() {
		 // Restores the saved team in mode 0, with selection enabled and the draft checked.
		 restoreUserTeam(savedUserTeam,0);		
	}
	
	public int getTransferAreaRight(){
		// Adds the left offsets of the nested views to the right edge of the selected area, giving
		// one horizontal position across the layout.
		return (tabletLayout) ? tableHeadingLayout.getLeft() + headPlayerScoreText.getLeft() + priceHeadingLayout.getLeft()  + selectedAreaLayout.getRight() : 
			transferLayout.getLeft() + priceButton.getLeft() + selectedList.getRight();
	}
	
	public int getTransferAreaBottom(){
		return (tabletLayout) ? tableHeadingLayout.getBottom() : transferLayout.getTop();
	}
	
	public int getPlayerListTop(){
		return playerList.getTop();
	}
	
	public int getPlayerListLeft(){
		return playerList.getLeft() + viewPagerLayout.getLeft();
	}
	
	public int getSelectedListTop(){
		return selectedList.getTop();
	}
	
	public int getSelectedListRight(){
		return selectedList.getRight();
	}

	public String getTournamentId() {
		return tournament.getTournamentId();
	}

	public void refreshDemo() {
		if(isDemoShowing())	demoFragment.finishDemo();
	}
	
	private void setPlayersClickable(boolean clickable){
		playersClickable = clickable;
	}
	
	private void fetchSquad(String tournamentId) {
		// Asks for the next match; the reply goes to onMatchInfoResponse, which starts the
		// countdown at most once until onPause.
		new ApiClient().fetchNextMatch(tournamentId);
	}
	private void showLockedCountdown(String updated_seconds, String matchId, String matchName) {
		String[] timeArr = updated_seconds.split(":");

		// Fewer than four colon-separated parts means no time is left, and the match is shown as
		// locked if it has a name.
		if (timeArr.length < 4) {
			if (matchName != null && !matchName.isEmpty()) {
				nextMatchText.setVisibility(View.VISIBLE);
				nextMatchText.setText(matchName + " is locked.");
			}
		}else{		
			nextMatchText.setVisibility(View.VISIBLE);
			// days:hours:minutes:seconds converted to milliseconds
			long tSeconds = 0;
			// Converts days:hours:minutes:seconds to milliseconds. Example: "0:2:30:15" gives
			// 7,200,000 + 1,800,000 + 15,000 = 9,015,000.
			for (int i = 0; i < 4; i++) {
				int value = Integer.parseInt(timeArr[i]);
				switch (i) {
				case 0:
					tSeconds = tSeconds + ((long) value * 24 * 60 * 60 * 1000);
					break;

				case 1:
					tSeconds = tSeconds + ((long) value * 60 * 60 * 1000);
					break;

				case 2:
					tSeconds = tSeconds + ((long) value * 60 * 1000);
					break;

				case 3:
					tSeconds = tSeconds + ((long) value * 1000);
					break;
				}

			}
			startCountdown(tSeconds,matchName);
		}
		
	}
	
	private void startCountdown(long t, String matchName) {
		// Ticks every 1000 ms; the timer is kept in a field so onPause can cancel it.
		countdownTimer = new LockCountdownTimer(this,t, 1000L,matchName);
		countdownTimer.start();
	}
	
	@Override
    public void setUserVisibleHint(final boolean visible) {
        super.setUserVisibleHint(visible);
    }
}
