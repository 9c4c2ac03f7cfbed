/*
 * A league screen hosted inside FC_HomeActivity. It checks the entered league name and password,
 * rejects names already in the joined or top public lists, and sends create or join requests
 * through ApiClient. The public on… and set… methods take the results: they dismiss the shared
 * loadingDialog, update the two league lists and refresh the adapter. A search field filters the
 * top public list on every edit. Help and league child fragments sit in frame containers, and
 * several callbacks reach the league child only while it is attached and visible. Loaded lists and
 * flags survive recreation, so the public-league fetch is skipped once it has loaded.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.adapters.LeagueListAdapter2;
import com.calvoro.fantasycricket.classes.AnalyticsEvents;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.model.FC_FantasyFriendsModel;
import com.calvoro.fantasycricket.model.FC_InviteFriendsListModel;
import com.calvoro.fantasycricket.model.FC_LeagueMaster;
import com.calvoro.fantasycricket.model.FC_SingleTournament;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Uses the {@link com.calvoro.fantasycricket.fantasycricket_api.ApiClient ApiClient} to create 
 * or join a league with the entered name
 * Displays a list of top public leagues
 * 
 * This fragment is contained within the {@link FC_HomeActivity}
 */
public class PublicLeagueFragment extends Fragment implements TextWatcher {

	int selectedIndex;

	/**
	 * Replaced with a fresh instance before each create or join request; sendErrorReport also uses
	 * it, so it must be set, which onCreate does.
	 */
	private ApiClient apiClient;

	/**
	 * Child help screen; recovered by the "frag_Help" tag in onViewCreated after recreation.
	 */
	private HelpFragment helpFragment;

	/**
	 * Set in showLeagueScreen or recovered by the "frag_League" tag; every forward to it goes
	 * through isLeagueShowing first.
	 */
	LeagueFragment leagueFragment;

	/**
	 * Read from the arguments; its id filters the create and join callbacks, and its short name
	 * goes into analytics events.
	 */
	FC_SingleTournament tournament;

	private final GoogleAnalyticsTracker analytics = new GoogleAnalyticsTracker();

	/**
	 * Set in onAttach and cast to FC_HomeActivity throughout, so the host must be that activity.
	 */
	private Context context;
	private Toast toast;
	ListView leagueListView;
	private FrameLayout helpContainer;
	/**
	 * False when the portrait_only resource is true; it decides whether the public list stays
	 * visible under the league screen and where the duplicate-name toast appears.
	 */
	private boolean isRotatable;
	EditText leagueNameEdit;
	EditText leaguePasswordEdit;
	EditText searchEdit;
	RelativeLayout publicLeagueLayout;
	FrameLayout leagueContainer;

	LeagueListAdapter2 leagueAdapter;

	TextView publicLeagueMessage;
	TextView searchMessage;

	SpinnerDialog loadingDialog;

	/**
	 * When true, onBackPressed changes the header and visibility flags but starts no slide
	 * animations.
	 */
	boolean isSliding = false;

	/**
	 * Comes from the arguments and is used once in onViewCreated to open the league screen
	 * straight away.
	 */
	private boolean displayLeague = false;

	/**
	 * Set when the public leagues arrive and saved with the state; onViewCreated skips the fetch
	 * when it is true.
	 */
	private boolean publicLeagueLoaded = false;
	/**
	 * Set by setJoinedLeagues; controls whether joinedLeagues is saved and restored.
	 */
	private boolean leagueLoaded = false;

	/**
	 * Starts as "private"; createLeague and joinLeague compare their visibility argument against
	 * "private" and "public".
	 */
	String visibility = "private";

	/**
	 * leagueNameInput is read from the name field once in onCreateView; requestLeagueJoin
	 * overwrites these fields.
	 */
	String leagueNameInput, leagueName = "";
	String leagueCode, leagueId = "";
	/**
	 * Refilled in place by setJoinedLeagues and used by both validators to detect names the user
	 * already belongs to.
	 */
	private ArrayList<FC_LeagueMaster> joinedLeagues = new ArrayList<FC_LeagueMaster>();
	/**
	 * Shared with the adapter built in onViewCreated; onPublicLeaguesLoaded and onLeagueJoined
	 * change it in place.
	 */
	ArrayList<FC_LeagueMaster> topPublicLeagues = new ArrayList<FC_LeagueMaster>();

	/**
	 * Creates and initializes a new instance of this class
	 */
	public static PublicLeagueFragment newInstance(FC_SingleTournament tournament, boolean displayLeague) {
		// Instantiate a new fragment
		PublicLeagueFragment fragment = new PublicLeagueFragment();

		// Save the parameters
		Bundle bundle = new Bundle();
		// These keys are read back in onCreate.
		bundle.putParcelable("tournament", tournament);
		bundle.putBoolean("displayLeague", displayLeague);

		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for onCreate, which needs a context before any view exists.
		context = activity;
	}

	@Override
	/**
	 * Called to do initial creation of the fragment
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apiClient = new ApiClient();
		// Needs the context that onAttach stored earlier in the lifecycle.
		analytics.initialize(context);

		if(getArguments() != null) {
			tournament = getArguments().getParcelable("tournament");
			displayLeague = getArguments().getBoolean("displayLeague");

			if(tournament!=null) {
				tournamentId = tournament.getTournamentId();
			}
		}

		if(savedInstanceState!=null) {
			// Keys match those written in onSaveInstanceState; each list is restored only if its
			// flag says it was saved.
			publicLeagueLoaded = savedInstanceState.getBoolean("PublicLeagueResponse");
			leagueLoaded = savedInstanceState.getBoolean("LeagueResponse");
			if(publicLeagueLoaded) {
				topPublicLeagues = savedInstanceState.getParcelableArrayList("TopPublicLeagues");
			} if(leagueLoaded) {
				joinedLeagues = savedInstanceState.getParcelableArrayList("LeagueMaster");
			}

		}
		isRotatable = !(getResources().getBoolean(R.bool.portrait_only));
		// One dialog for the fragment's lifetime, shown by each request and dismissed by the
		// matching result or error handler.
		loadingDialog = new SpinnerDialog(context);
	}

	@Override
	/**
	 * Called to have the fragment instantiate its user interface view
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_publicleague, container, false);

		helpContainer = (FrameLayout) v.findViewById(R.id.frame_leaguehelp);
		publicLeagueLayout = (RelativeLayout) v.findViewById(R.id.relative_publicleague);
		leagueNameEdit = (EditText) v.findViewById(R.id.edit_leaguename);
		leaguePasswordEdit = (EditText) v.findViewById(R.id.edit_leaguepwd);
		leagueContainer = (FrameLayout) v.findViewById(R.id.frame_league);
		publicLeagueMessage = (TextView) v.findViewById(R.id.txt_publicleaguemsg);

		searchEdit = (EditText) v.findViewById(R.id.edit_searchleague);
		// The fragment itself is the TextWatcher, so afterTextChanged runs on every edit of the
		// search field.
		searchEdit.addTextChangedListener(this);
		searchMessage = (TextView) v.findViewById(R.id.txt_searchmsg);
		leagueListView = (ListView) v.findViewById(R.id.listview_publicleague);

		// Captures whatever the name field holds when the view is created, not later typing.
		leagueNameInput = leagueNameEdit.getText().toString().trim();

		RadioGroup leagueGroup = (RadioGroup) v.findViewById(R.id.leagueGroup);
		// The radio group and the three buttons each get a listener holding this fragment.
		leagueGroup.setOnCheckedChangeListener(new LeagueTypeListener(this));

		v.findViewById(R.id.btn_createleague).setOnClickListener(new SearchLeagueClickListener(this));
		v.findViewById(R.id.img_cancelsearch).setOnClickListener(new ClearSearchClickListener2(this));
		v.findViewById(R.id.btn_joinleague).setOnClickListener(new CreateLeagueClickListener(this));

		return v;
	}

	@Override
	/**
	 * Perform further initialization after the above onCreateView method has completed
	 */
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Fetches only when no restored list exists; a restored list is shown as is.
		if(!publicLeagueLoaded) {
			fetchPublicLeagues(tournamentId);
		}

		// onPublicLeaguesLoaded and onLeagueJoined call leagueAdapter, so it must exist before any
		// result is handled.
		leagueAdapter = new LeagueListAdapter2(context, R.layout.adapter_publicleague, topPublicLeagues);
		leagueListView.setAdapter(leagueAdapter);

		((FC_HomeActivity) context).setTabButtonsVisible(true);
		((FC_HomeActivity) context).setSelectedTab(2);
		((FC_HomeActivity) context).setHeaderTitle("Leagues",0);
		((FC_HomeActivity) context).setFixturesVisible(true);
		((FC_HomeActivity) context).setPublicLeagueVisible(true);

		((FC_HomeActivity) context).setSwipeable(false);

		// After recreation the child manager may still hold these fragments; if so, their
		// containers are reopened and the host's public-league and fixtures controls are hidden.
		helpFragment = (HelpFragment) getChildFragmentManager().findFragmentByTag("frag_Help");
		leagueFragment = ((LeagueFragment) getChildFragmentManager().findFragmentByTag("frag_League"));

		if(helpFragment!=null) {
			helpContainer.setVisibility(View.VISIBLE);

			((FC_HomeActivity) context).setPublicLeagueVisible(false);
			((FC_HomeActivity) context).setFixturesVisible(false);
		} 
		if(leagueFragment !=null) {
			leagueContainer.setVisibility(View.VISIBLE);

			((FC_HomeActivity) context).setPublicLeagueVisible(false);
			((FC_HomeActivity) context).setFixturesVisible(false);

			// Portrait-only layouts hide the public list behind the league screen; rotatable ones
			// keep both visible.
			if(!isRotatable) {
				publicLeagueLayout.setVisibility(View.GONE);
			}
		} 
		if(displayLeague) {
			showLeagueScreen();

			// Cleared so a later view creation on this same instance does not reopen the league
			// screen.
			displayLeague = false;
		}
	}

	public void fetchPublicLeagues(String tournamentKey) {
		// Shows the spinner only if it isn't already up, so overlapping requests don't stack
		// dialogs.
		if(loadingDialog!=null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		} 
		new ApiClient().getPublicLeagues(tournamentKey, "public");
	}

	String tournamentId;

	/**
	 * Validates the entered league details and requests the creation of the league
	 */
	final void createLeague(String leagueName, String leagueNameInput, String tournamentId, String visibilityPubOrPri) {

		// Shown up front. Each validation failure dismisses it, while a request sent at the end
		// leaves it up for onLeagueCreated or onErrorResponse to close.
		if(loadingDialog!=null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}

		// Checks run in order: empty fields, name length, password length, then duplicate names.
		// The first failure shows its toast and stops.
		if((leagueName.isEmpty() || leagueNameInput.isEmpty()) && visibilityPubOrPri.equals("private") )
		{
			toast = Toast.makeText(context, "Please enter both league name and password" , Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			if(loadingDialog!=null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
		else if(leagueName.isEmpty() && visibilityPubOrPri.equals("public") ) {
			toast = Toast.makeText(context, "Please enter the league name" , Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			if(loadingDialog!=null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
		else {
			// Example: "Champions Super League" is 22 characters, so it is rejected before the
			// password is checked.
			if(leagueName.length() > 20) {
				toast = Toast.makeText(getActivity(),"Maximum 20 Characters Are Allowed", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				if(loadingDialog!=null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
			else {
				// Example: a private league with password "abc12" (5 characters) fails; public
				// leagues skip this check entirely.
				if(leagueNameInput.length() < 6 && visibilityPubOrPri.equals("private") ) {
					toast = Toast.makeText(context, "Password length must be of minimum 6 characters",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					if(loadingDialog!=null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				} 
				else {
					// Names are compared with equals, so "Kings" and "kings" are different leagues
					// here.
					boolean alreadyJoined = false;

					for(int i=0; i<joinedLeagues.size(); i++) {
						if(joinedLeagues.get(i).getLeagueName().equals(leagueName)) {                    		                   
							alreadyJoined = true;
							if(loadingDialog!=null && loadingDialog.isShowing()) {
								loadingDialog.dismiss();
							}
							// Setting i to the size ends the loop after the first match.
							i = joinedLeagues.size();
						}                    
					}

					// A name matching any listed top public league also counts as taken, even if
					// the user has not joined it.
					for(int i=0;i< topPublicLeagues.size();i++) {
						if(topPublicLeagues.get(i).getLeagueName().equals(leagueName)) {
							alreadyJoined = true;
							if(loadingDialog!=null && loadingDialog.isShowing()) {
								loadingDialog.dismiss();
							}
							i = topPublicLeagues.size();
						}
					}

					if(alreadyJoined) {
						// Same message in both branches; only the toast position differs between
						// rotatable and portrait-only layouts.
						if (isRotatable) {
							toast = Toast.makeText(context, "League name is already taken or you are already a part of this league", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 100, 100);
							toast.show();
						} else {
							toast = Toast.makeText(context, "League name is already taken or you are already a part of this league", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					}
					else {
						hideKeyboard(getActivity());
						// Public leagues send a null password; both requests pass "0" as the last
						// argument.
						apiClient = new ApiClient();

						if(visibilityPubOrPri.equals("private"))
							apiClient.createLeague(tournamentId, leagueName, leagueNameInput, "private", "0");
						else if(visibilityPubOrPri.equals("public"))
							apiClient.createLeague(tournamentId, leagueName, null, "public", "0");
					}
				}
			}
		}
	}

	/**
	 * Validates the entered league details and requests joining the league
	 */
	final void joinLeague(String leagueName, String leagueNameInput, String tournamentId, String visibilityPubOrPri) {
		// Same validation chain as createLeague, except duplicates are checked only against
		// joinedLeagues, not the top public list.
		if(loadingDialog!=null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}

		if((leagueName.isEmpty() || leagueNameInput.isEmpty() ) && visibilityPubOrPri.equals("private")) {

			toast = Toast.makeText(context, "Please enter both league name and password" , Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			if(loadingDialog!=null && loadingDialog.isShowing())
				loadingDialog.dismiss();
		}
		else if(leagueName.isEmpty() && visibilityPubOrPri.equals("public")) {

			toast = Toast.makeText(context, "Please enter the league name" , Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			if(loadingDialog!=null && loadingDialog.isShowing())
				loadingDialog.dismiss();
		}
		else {
			if(leagueName.length()>20) {
				toast = Toast.makeText(getActivity(),"Maximum 20 Characters Are Allowed",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				if(loadingDialog!=null && loadingDialog.isShowing())
					loadingDialog.dismiss();
			}
			else {
				if(leagueNameInput.length()<6 && visibilityPubOrPri.equals("private")) {
					toast = Toast.makeText(context, "Password length must be of minimum 6 characters",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					if(loadingDialog!=null && loadingDialog.isShowing())
						loadingDialog.dismiss();
				} else {
					boolean alreadyJoined = false;
					for(int i=0;i<joinedLeagues.size();i++) {
						if(joinedLeagues.get(i).getLeagueName().equals(leagueName)) {                    		                   
							alreadyJoined = true;
							if(loadingDialog!=null && loadingDialog.isShowing()) {
								loadingDialog.dismiss();
							}
							i= joinedLeagues.size();
						} 
					}
					// The spinner was already dismissed inside the loop, so only the toast remains
					// to show.
					if(alreadyJoined) {
						toast = Toast.makeText(context, "You have already joined the league" , Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();                           
					}
					else {
						hideKeyboard(getActivity());
						apiClient = new ApiClient();

						// Any visibility other than "private", including "public", sends a null
						// password.
						if(visibilityPubOrPri.equals("private"))
							apiClient.joinLeague(tournamentId, leagueName, leagueNameInput, visibilityPubOrPri, null);
						else
							apiClient.joinLeague(tournamentId, leagueName, null, visibilityPubOrPri, null);
					}                                     
				}
			}
		}
	}

	public void requestLeagueJoin(String tournamentId, String leagueName, String type,
			String leagueId) {
		// Unlike joinLeague, this runs no validation and shows no loading dialog, and it passes
		// the league id on to the request.
		hideKeyboard(getActivity());

		// Keeps the request values in fields, in this order, for RetryActionListener2.
		this.leagueName = tournamentId;
		this.leagueNameInput = leagueName;
		this.leagueCode = type;
		this.leagueId = leagueId;

		new ApiClient().joinLeague(tournamentId, leagueName, null, type, leagueId);
	}

	/**
	 * Passes the league details on to the league screen when it is showing.
	 */
	public void updateLeagueFragment(String leagueName, String htmlInvite) {
		// If the league screen isn't attached and visible, the details are dropped.
		if (isLeagueShowing())
			leagueFragment.onInviteClicked(leagueName, htmlInvite);
	}

	/**
	 * Sends a description of an encountered error together with details of the device
	 */
	void sendErrorReport(String status, String requestId, String responseType, int statusCode) {
		// Example result: " OS Version : <os.version> API Level : <SDK_INT> Model : <MODEL>",
		// appended to the log request.
		String platformDetail = " OS Version : " + System.getProperty("os.version") + " API Level : " + android.os.Build.VERSION.SDK_INT + " Model : " + android.os.Build.MODEL;
		apiClient.sendErrorLog(status, requestId, responseType, statusCode, platformDetail);
	}

	public void setJoinedLeagues(final ArrayList<FC_LeagueMaster> joinedLeagues) {
		// Copies into the existing list rather than keeping the caller's, so the list passed to
		// the league screen is this fragment's own.
		this.joinedLeagues.clear();
		this.joinedLeagues.addAll(joinedLeagues);
		leagueLoaded = true;
		if (isLeagueShowing())
			leagueFragment.onUserLeaguesLoaded(this.joinedLeagues);
	}

	/**
	 * Tracks the creation of a new league and displays a confirmation message to the user
	 */
	public void onLeagueCreated(String leagueId, String tournamentKey) {
		// Results for another tournament are ignored entirely, including the spinner.
		if(tournamentKey.equals(tournamentId)) {
			this.leagueId = leagueId;

			if(loadingDialog!=null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			// A null id leaves the toast unshown and the input fields filled.
			if (!(this.leagueId == null)) {

				AnalyticsEvents analyticsEvents = new AnalyticsEvents(context);
				analyticsEvents.trackCreatedLeague();

				// GoogleAnalytics event tracking
				analytics.trackButtonPressWithDimensions("Public League Screen", "Created League", 
						tournamentId, null, null, tournament.getShortName());

				toast = Toast.makeText(context,"League has been created successfully",Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				leagueNameEdit.setText("");
				leaguePasswordEdit.setText("");
			}
		}
	}

	public void onLeagueJoined(String leagueId, String tournamentKey) {
		// Only a non-null id for this tournament dismisses the spinner here.
		if(tournamentId.equals(tournamentKey)) {
			if (!(leagueId == null)) {
				this.leagueId = leagueId;

				if(loadingDialog!=null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}

				toast = Toast.makeText(context,"Joined the league successfully",Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

				AnalyticsEvents analyticsEvents = new AnalyticsEvents(context);
				analyticsEvents.trackJoinedLeague();

				// GoogleAnalytics event tracking
				analytics.trackButtonPressWithDimensions("Public League Screen", "Joined League", 
						tournamentId, null, null, tournament.getShortName());

				leagueNameEdit.setText("");
				leaguePasswordEdit.setText("");

				// Removes the first top public league whose id equals the joined one, then stops.
				for(int i=0;i<topPublicLeagues.size();i++) {
					if(leagueId.equals(topPublicLeagues.get(i).getLeagueId())) {
						topPublicLeagues.remove(i);
						i = topPublicLeagues.size();
					}
				}
				// Resets the adapter to the full top list, so any active search filter is no
				// longer applied to what is shown.
				leagueAdapter.setLeagues(topPublicLeagues);
				if(topPublicLeagues.isEmpty()) {
					publicLeagueMessage.setVisibility(View.VISIBLE);
					searchMessage.setVisibility(View.GONE);
				}
			}
		} 
	}

	/**
	 * Shows the loaded top public leagues.
	 */
	public void onPublicLeaguesLoaded(ArrayList<FC_LeagueMaster> topLeagues, String tournamentKey) {

		// The tournamentKey argument isn't compared here; the list is replaced whatever it is.
		if(loadingDialog!=null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		// Clearing and refilling keeps the same list object the adapter and search filter read
		// from.
		topPublicLeagues.clear();
		topPublicLeagues.addAll(topLeagues);

		if(topPublicLeagues.isEmpty())
			publicLeagueMessage.setVisibility(View.VISIBLE);

		leagueAdapter.setLeagues(topPublicLeagues);
		publicLeagueLoaded = true;
		leagueAdapter.notifyDataSetChanged();
	}

	public void showLeagueScreen() {
		((FC_HomeActivity) context).setFixturesVisible(false);
		((FC_HomeActivity) context).setPublicLeagueVisible(false);

		// This method doesn't add the fragment to the child manager, so isLeagueShowing stays
		// false until it is attached under "frag_League" and visible.
		leagueFragment = LeagueFragment.newInstance(tournament);
		leagueContainer.setVisibility(View.VISIBLE);

		animateLeagueIn();
	}

	public void showHelpScreen() {
		((FC_HomeActivity) context).setPublicLeagueVisible(false);
		((FC_HomeActivity) context).setFixturesVisible(false);

		// The tag "frag_Help" matches the lookups in onViewCreated and isHelpShowing.
		helpFragment = HelpFragment.newInstance(getResources().getStringArray(R.array.league_help), 2, tournament.isFinished());
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		helpContainer.setVisibility(View.VISIBLE);
		transaction.replace(helpContainer.getId(), helpFragment, "frag_Help");
		transaction.commit();

		// GoogleAnalytics event tracking
		analytics.trackScreenWithDimensions("League Help", tournamentId, null, null,tournament.getShortName());
	}

	private boolean isHelpShowing() {
		// True only when the stored instance is among the child fragments and the fragment under
		// "frag_Help" is visible.
		return helpFragment != null && 
				getChildFragmentManager().getFragments().contains(helpFragment) && 
				getChildFragmentManager().findFragmentByTag("frag_Help").isVisible();
	}

	private boolean isLeagueShowing() {
		// The null checks come first so that the later calls in the chain run only when there is
		// something to call them on.
		return leagueFragment != null && 
				getChildFragmentManager() != null && 
				getChildFragmentManager().getFragments() != null && 
				getChildFragmentManager().getFragments().contains(leagueFragment) && 
				getChildFragmentManager().findFragmentByTag("frag_League").isVisible();
	}

	/**
	 * Keeps a league when every search token starts a word of its name, case-insensitively. A word
	 * is never credited to the same token as the word before it, nor to a token already matched.
	 * Example: "super ki" against "Super Kings": "Super" matches token 0 and "Kings" matches token
	 * 1, giving 2 of 2, so the league is kept. A blank or whitespace-only search yields no tokens,
	 * so every league matches.
	 */
	private ArrayList<FC_LeagueMaster> filterLeagues(ArrayList<FC_LeagueMaster> leagues, String search) {

		ArrayList<String> tokens = new ArrayList<String>();
		ArrayList<FC_LeagueMaster> matchingLeagues = new ArrayList<FC_LeagueMaster>();

		// The default StringTokenizer splits on whitespace, so runs of spaces produce no empty
		// tokens.
		StringTokenizer st = new StringTokenizer(search);
		while (st.hasMoreElements()) {
			tokens.add(st.nextToken());
		}

		for (int j = 0; j < leagues.size(); j++) {

			// index of the search token matched by the previous word of the league name
			int match = -1;
			int tokenMatch = 0;
			// Reset for each league, so one league's matches never carry over to the next.
			boolean[] matched = new boolean[tokens.size()];

			StringTokenizer leagueTokens = new StringTokenizer(leagues.get(j).getLeagueName());
			while (leagueTokens.hasMoreElements()) {

				String token = leagueTokens.nextToken();

				// Each word takes the first eligible token in search order. Example: "ki super"
				// against "Super Kings": "Super" skips "ki" and takes token 1, then "Kings" takes
				// token 0, giving 2 of 2.
				for (int i = 0; i < tokens.size(); i++) {

					// Example of exclusion: "ki ki" against "Kings" has one word, which can take
					// only one token, so 1 of 2 matches and the league is dropped.
					if (!(match == i) && !matched[i]) {
						if (token.toLowerCase(Locale.US).startsWith(tokens.get(i).toLowerCase(Locale.US))) {

							matched[i] = true;
							tokenMatch++;
							match = i;
							break;
						}
					}
				}
			}

			// An exact equality test, so too few matched tokens exclude the league.
			if (tokenMatch == tokens.size())
				matchingLeagues.add(leagues.get(j));
		}

		return matchingLeagues;
	}

	/**
	 * Used to hide the soft keyboard
	 */
	static void hideKeyboard(Activity mainActivity) {

		// Needs an Activity for the system service; a throwaway view stands in when nothing has
		// focus, so getWindowToken has a receiver.
		InputMethodManager inputManager = (InputMethodManager) 
				mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE); 

		// check if no view has focus
		View v = mainActivity.getCurrentFocus();
		if (v==null)
                v = new View(mainActivity);
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	private void animateLeagueIn() {
		// The league container slides in while the public layout slides out; the two listeners
		// handle what follows each animation.
		Animation slideInRight = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
		Animation slideOutLeft = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);

		slideInRight.setAnimationListener(new ShowLeagueFragmentListener(this));
		slideOutLeft.setAnimationListener(new HideLeagueAnimationListener(this));

		leagueContainer.startAnimation(slideInRight);
		publicLeagueLayout.startAnimation(slideOutLeft);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Writes the keys onCreate reads back; each list is written only when its loaded flag is
		// true.
		outState.putBoolean("PublicLeagueResponse", publicLeagueLoaded);
		outState.putBoolean("LeagueResponse", leagueLoaded);
		outState.putParcelable("Tournament", tournament);
		if(publicLeagueLoaded) outState.putParcelableArrayList("TopPublicLeagues",topPublicLeagues);
		if(leagueLoaded) outState.putParcelableArrayList("LeagueMaster",joinedLeagues);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) { }

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) { }

	@Override
	public void afterTextChanged(Editable s) {

		// Every edit filters the full topPublicLeagues, not the previous result. Whitespace-only
		// text passes this check but yields no tokens, so every league matches.
		if (searchEdit.getText().toString().length() > 0) {
			ArrayList<FC_LeagueMaster> filteredLeagues = new ArrayList<FC_LeagueMaster>();
			filteredLeagues.addAll(filterLeagues(topPublicLeagues,searchEdit.getText().toString()));

			// No match shows the search message and hides the empty-list message, so only one
			// message shows at a time.
			if(filteredLeagues.size()==0) {
				searchMessage.setVisibility(View.VISIBLE);
				publicLeagueMessage.setVisibility(View.GONE);
			} else {
				searchMessage.setVisibility(View.GONE);
			}

			leagueAdapter.setLeagues(filteredLeagues);
		} else {
			// Clearing the search restores the full list and shows the empty message only if there
			// are no leagues at all.
			searchMessage.setVisibility(View.GONE);
			if(topPublicLeagues.isEmpty())
				publicLeagueMessage.setVisibility(View.VISIBLE);

			leagueAdapter.setLeagues(topPublicLeagues);
		}
		// Jumps back to the first row after each filter change.
		leagueListView.setSelection(0);
	}

	/**
	 * Returns true only when neither child screen is showing, after switching the host header to
	 * Tournaments; closing help or the league screen returns false.
	 */
	public boolean onBackPressed() {
		if (isHelpShowing()) {
			// Removes the help fragment and restores the host controls it hid.
			getChildFragmentManager().beginTransaction().remove(helpFragment).commit();

			((FC_HomeActivity) context).setPublicLeagueVisible(true);
			((FC_HomeActivity) context).setFixturesVisible(true);
			helpContainer.setVisibility(View.GONE);
			return false;
		} else if (isLeagueShowing()) {
			// The league screen decides first. Only when its own onBackPressed returns true does
			// this fragment slide back to the public list, and false is returned either way.
			if (leagueFragment.onBackPressed()) {

				Animation slideInRight = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
				slideInRight.setAnimationListener(new ShowViewAnimationListener(this));

				Animation slideOutLeft = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
				slideOutLeft.setAnimationListener(new HideViewAnimationListener(this));

				if(!isSliding) {
					leagueContainer.startAnimation(slideOutLeft);
					publicLeagueLayout.startAnimation(slideInRight);
				}

				((FC_HomeActivity) context).setPublicLeagueVisible(true);
				((FC_HomeActivity) context).setFixturesVisible(true);
				((FC_HomeActivity) context).setHeaderTitle("Leagues",0);
				return false;
			} return false;
		} else {
			((FC_HomeActivity) context).setSelectedTab(2);
			((FC_HomeActivity) context).setFixturesVisible(false);
			((FC_HomeActivity) context).setPublicLeagueVisible(false);
			((FC_HomeActivity) context).setHeaderTitle("Tournaments",0);
			return true;
		}
	}

	/**
	 * Displays an error dialog 
	 * @param error	{@link MatchSummary} containing error data
	 * @param requestType	Type of the request which triggered the error
	 * @param isCacheRequest	If the request is cached
	 */
	public void onErrorResponse(MatchSummary error, String requestType, Boolean isCacheRequest) {
		AlertDialog alertDialog;

		SharePrefs sharePrefs = new SharePrefs(context);

		// Errors with these request ids are forwarded, and processing still continues below.
		if ( (error.minValue == 263 || error.minValue == 264) && isLeagueShowing()) {
			leagueFragment.onResult(error, requestType, isCacheRequest);
		}
		// The league screen's own leagues (96) are its error alone, as their answer is.
		if (error.minValue == 96 && isLeagueShowing()) {
			leagueFragment.onResult(error, requestType, isCacheRequest);
			return;
		}

		// A fresh (non-cache) error with log display enabled shows only the send-logs dialog,
		// skipping the specific handling in the else branch.
		if(!isCacheRequest && sharePrefs.getDisplayLogs() ) {
			if(loadingDialog!=null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			showSendLogsDialog(getResources().getString(R.string.send_logs_title), getResources().getString(R.string.send_logs_message), getResources().getString(R.string.send_logs_yes), getResources().getString(R.string.send_logs_no), requestType, error);
		} else {
			if(loadingDialog!=null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			Logger.logError("FC_PublicLeagueFragment", "error title :" + error.name);
			Logger.logError("FC_PublicLeagueFragment", "error message :" + error.description);
			Logger.logError("FC_PublicLeagueFragment", "requestId : " + String.valueOf(error.minValue));

			// Dialogs are chosen by matching error.name against string resources. Only the two
			// timeout titles offer a retry, with error.minValue as the request id.
			if (error.name.equals(getResources().getString(R.string.connection_timeout_error_title)) ||
					error.name.equals(getResources().getString(R.string.socket_timeout_error_title))
					) {	
				
				int requestId = error.minValue;
				showRetryDialog(error.name, error.description, getResources().getString(R.string.retry), getResources().getString(R.string.cancel), requestId);
			} 
			else if(error.name.equals(getResources().getString(R.string.leagueName_unavailable)) && error.maxValue==202) {
				// Each of these alerts can't be cancelled and has one OK button, with a different
				// listener per error kind.
				alertDialog = new AlertDialog.Builder(context).create();
				alertDialog.setCancelable(false);
				alertDialog.setMessage(error.description);
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DismissDialogListener3(this));
				alertDialog.show();
			} 
			else if(error.name.equals(getResources().getString(R.string.invalidLeague_Credentials)) && error.maxValue==401)  {
				alertDialog = new AlertDialog.Builder(context).create();
				alertDialog.setCancelable(false);
				alertDialog.setMessage(error.description);
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new ConfirmDismissListener(this));
				alertDialog.show();
			}
			else if(error.name.equals(getResources().getString(R.string.invalidLeague))) {
				alertDialog = new AlertDialog.Builder(context).create();
				alertDialog.setCancelable(false);
				alertDialog.setMessage(error.description);
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new ErrorDismissListener(this));
				alertDialog.show();
			} else if(error.name.equals(getResources().getString(R.string.user_exists)) ) {
				alertDialog = new AlertDialog.Builder(context).create();
				alertDialog.setCancelable(false);
				alertDialog.setMessage(error.description);
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new RetryDismissListener(this));
				alertDialog.show();
			}else {
				// Any unmatched error shows its description as a long toast.
				toast = Toast.makeText(context, error.description, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}            	
		}

	}

	private void showSendLogsDialog(String errorTitle, String errorDetails, String positiveAction, String negativeAction, String responseType, MatchSummary error) {    	

		// setup the alert builder
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(errorTitle);
		// The positive listener receives the button text, the error and the response type; the
		// neutral button only cancels.
		builder.setMessage(errorDetails).setPositiveButton(positiveAction, new SendLogsConfirmListener2(this, positiveAction, error, responseType))
		.setNeutralButton(negativeAction, new CancelDialogListener4(this));

		// create and show the alert dialog
		AlertDialog dialog = builder.create();
		dialog.show();        
	}

	private void showRetryDialog(String errorTitle, String errorDetails, String retry, String cancel, int requestId) {
		// setup the alert builder
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(errorTitle);
		// The request id is handed to the retry listener, which uses it to reissue the failed
		// request.
		builder.setMessage(errorDetails).setPositiveButton(retry, new RetryActionListener2(this, retry, requestId))
		.setNegativeButton(cancel, new CloseDialogListener2(this));

		// create and show the alert dialog
		AlertDialog dialog = builder.create();
		dialog.show();        
	}

	public void onFriendsLoaded(ArrayList<FC_FantasyFriendsModel> friends) {
		// Friend lists reach the league screen only while it is attached and visible; otherwise
		// they are dropped.
		if (isLeagueShowing())
			leagueFragment.onFriendsLoaded(friends);
	}

	public void onInviteFriendsLoaded(FC_InviteFriendsListModel invitableFriends) {
		if (isLeagueShowing())
			leagueFragment.onInviteFriendsLoaded(invitableFriends);
	}

	public void setRefreshing(boolean refreshing) {
		// The flag goes to setContentVisible unchanged.
		if (isLeagueShowing())
			leagueFragment.setContentVisible(refreshing);
	}
}
