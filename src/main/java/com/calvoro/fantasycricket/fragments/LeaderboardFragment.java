/*
 * Runs a league's leaderboard screen and its league chat, and swaps in child screens for help,
 * comments, private chat and another user's team using two frame layouts. Leaderboard data comes
 * from the arguments, from saved state, or from an ApiClient request whose result returns through
 * updateLeaderboard or handleApiError. Chat messages are read from and written to the
 * LeagueChatRoom class with Parse queries, converted by convertToComments and merged into the
 * shared comments list by updateComments. On phones, refreshRunnable is posted on a Handler with a
 * 40-second delay once the first chat page has loaded and on each resume, and it is removed on
 * pause. The host must be an FC_HomeActivity, because the context is cast to that type to set the
 * header title, menu and chat button.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.adapters.CommentAdapter;
import com.calvoro.fantasycricket.adapters.LeaderboardAdapter;
import com.calvoro.fantasycricket.classes.AnalyticsEvents;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.model.FC_CommentModel;
import com.calvoro.fantasycricket.model.FC_LeagueMaster;
import com.calvoro.fantasycricket.model.FC_PrivateChatModel;
import com.calvoro.fantasycricket.model.FC_SingleLeaderBoard;
import com.calvoro.fantasycricket.model.FC_Single_UserTeam;
import com.calvoro.fantasycricket.response_classes.MatchSummary;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Phone and tablet layouts share this class. isTablet, set in onCreateView, decides whether the
 * chat widgets, their listeners and the refresh timer are used here.
 */
public class LeaderboardFragment extends Fragment {

	LinearLayout chatListLayout, leaderboardLayout, headerLayout, chatHeaderLayout;
	TextView chatTab, leaderboardTab;
	Button sendButton, refreshButton;
	ListView leaderboardList ,chatList;
	Context context;
	private LeaderboardAdapter leaderboardAdapter ;
	CommentAdapter commentAdapter;
	/**
	 * Backing list for commentAdapter, kept oldest first. updateComments and addLocalComment
	 * change it in place and then pass it back to the adapter.
	 */
	final ArrayList<FC_CommentModel> comments=new ArrayList<FC_CommentModel>();
	private TextView leaderboardMessageView,fixtureMessageView;
	private FrameLayout privateChatFrame;
	private HelpFragment helpFragment;
	private LeaderboardCommentFragment commentFragment;
	private PrivateChatFragment privateChatFragment;
	OtherUserTeamFragment otherUserTeamFragment;
	private TextView liveHeaderView;
	EditText messageInput;
	UserPreferences userSession;
	FrameLayout helpFrame;


	/**
	 * loadingDialog covers leaderboard loading and error handling. chatLoadingDialog is dismissed
	 * whenever a chat page arrives in updateComments.
	 */
	SpinnerDialog loadingDialog, chatLoadingDialog;
	Toast toast ;

	AnalyticsEvents sessionHelper;
	boolean isTablet = false;
	private boolean leaderboardLoaded = false;
	boolean noAnimation = false;

	/**
	 * leagueId stays null unless it is supplied in the arguments. onCreateView requests the
	 * leaderboard only when leagueId is set.
	 */
	String tournamentId, leaderboardUrl, currentUserId=null, extraText = null,leagueId=null;
	/**
	 * This same list instance is given to LeaderboardAdapter, so updateLeaderboard refills it in
	 * place instead of reassigning it.
	 */
	ArrayList<FC_SingleLeaderBoard> leaderboardUsers = new ArrayList<FC_SingleLeaderBoard>();
	private boolean liveLeaderboard = false;
	/**
	 * Holds the last value passed to setLeaderboardUpdated on phones.
	 */
	boolean pendingLeaderboardUpdate = false;
	private String message = null, type = "default";
	String tournamentShortName="";
	boolean leaderboardUpdated = false;
	Handler handler;
	Runnable refreshRunnable;
	final GoogleAnalyticsTracker analytics = new GoogleAnalyticsTracker();

	/**
	 * firstQuery gates the chat queries in loadInitialComments and loadNewerComments. A query is
	 * sent only while it is true, and sending one sets it to false.
	 */
	boolean commentsLoaded=false, hasOlderComments = false, loadPending = false,
	firstQuery = true;

	/**
	 * Set when the first chat page arrives. It lets onResume restart the 40-second refresh after a
	 * pause.
	 */
	private boolean chatRefreshScheduled = false;

	/**
	 * createdAt of the newest comment held. It is taken from the end of each new or refreshed page
	 * in updateComments.
	 */
	Date lastCommentDate;

	public LeaderboardFragment() {
	}

	/**
	 * Packs every input into the argument Bundle so it survives recreation; onCreate reads it back
	 * under the same keys. list_Users may be null or empty, and in that case the leaderboard is
	 * fetched in onCreateView.
	 */
	public static LeaderboardFragment newInstance(String tId, String leaderboardURL, String leagueId, ArrayList<FC_SingleLeaderBoard> list_Users, String message, String type, String shortname) {
		LeaderboardFragment fragment = new LeaderboardFragment();
		Bundle args = new Bundle();
		args.putString("tournamentId", tId);
		args.putString("leaderboardURL", leaderboardURL);
		args.putString("leagueId", leagueId);
		args.putParcelableArrayList("list_Users", list_Users);
		args.putString("message", message);
		args.putString("type", type);
		args.putString("tournamentShortName", shortname);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The context and both spinners are created here, so they exist before onCreate and
		// onCreateView use them.
		context = activity;
		loadingDialog = new SpinnerDialog(context);
		chatLoadingDialog = new SpinnerDialog(context);
		sessionHelper = new AnalyticsEvents(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		handler = new Handler();
		// One runnable instance is created, and that same instance is both posted and removed, so
		// removeCallbacks in onPause can match it.
		refreshRunnable = new LeaderboardRefreshTask(this);

		if (getArguments() != null) {
			tournamentId = getArguments().getString("tournamentId");
			leagueId = getArguments().getString("leagueId");
			leaderboardUrl = getArguments().getString("leaderboardURL");
			// If the argument list is null, the empty list from the field initializer is kept.
			if(getArguments().getParcelableArrayList("list_Users") != null)
				leaderboardUsers = getArguments().getParcelableArrayList("list_Users");

			/* Setting to true only when leaderboard users are present */
			if(leaderboardUsers != null && leaderboardUsers.size() > 0) {
				leaderboardLoaded = true;
				leaderboardUpdated = true;
			}

			message = getArguments().getString("message");

			type = getArguments().getString("type");
			tournamentShortName = getArguments().getString("tournamentShortName");

		}

		// Saved state is read after the arguments and overrides them, so a recreated screen keeps
		// the last fetched list rather than the one first passed in. The list and message are
		// restored only when a leaderboard had loaded; otherwise the argument values stay.
		if (savedInstanceState != null) {
			leaderboardUpdated = savedInstanceState.getBoolean("isleaderboardUpdated");
			leaderboardLoaded = savedInstanceState.getBoolean("leaderboardResponse");
			liveLeaderboard = savedInstanceState.getBoolean("liveLeaderboard");
			if (leaderboardLoaded) {
				leaderboardUsers = savedInstanceState.getParcelableArrayList("list_Users");
				message = savedInstanceState.getString("message");
			}
		}

		analytics.initialize(context);
		analytics.trackScreen("Leaderboard Screen");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.framgent_leaderboard, container, false);

		// The portrait_only resource decides the device type: a false value means the device is
		// treated as a tablet.
		final Boolean isPortraitOnlyDevice = getResources().getBoolean(R.bool.portrait_only);
		isTablet = !isPortraitOnlyDevice;

		userSession=new UserPreferences(context);
		currentUserId=userSession.getUserId();
		fixtureMessageView = (TextView) view.findViewById(R.id.txt_fixture_msg);
		messageInput = (EditText) view.findViewById(R.id.edit_message);
		leaderboardMessageView = (TextView) view.findViewById(R.id.txtLeaderBoardMsg);
		sendButton = (Button) view.findViewById(R.id.btn_sendmsg);
		refreshButton = (Button) view.findViewById(R.id.btn_refresh);
		leaderboardList = (ListView) view.findViewById(R.id.listview_leaderboard);
		chatList = (ListView) view.findViewById(R.id.listview_chat);
		helpFrame = (FrameLayout) view.findViewById(R.id.frame_help);
		privateChatFrame = (FrameLayout) view.findViewById(R.id.frame_privatechat);
		leaderboardTab = (TextView) view.findViewById(R.id.txt_leaderboardtab);
		chatTab = (TextView) view.findViewById(R.id.txt_chattab);
		leaderboardLayout = (LinearLayout) view.findViewById(R.id.linear_leaderboard);
		chatListLayout = (LinearLayout) view.findViewById(R.id.linear_chatlistview);
		headerLayout = (LinearLayout) view.findViewById(R.id.linear_header);
		chatHeaderLayout = (LinearLayout) view.findViewById(R.id.linear_chatheader);
		liveHeaderView = (TextView) view.findViewById(R.id.txt_liveleaderboard_header);
		if (liveLeaderboard)
			liveHeaderView.setVisibility(View.VISIBLE);
		else
			liveHeaderView.setVisibility(View.GONE);
		leaderboardAdapter = new LeaderboardAdapter(context, R.layout.adapter_leaderboard, leaderboardUsers, tournamentShortName);
		leaderboardAdapter.setShowLive(liveLeaderboard);
		// On tablets the chat input, tabs and buttons in this layout get no listeners here.
		if (!isTablet) {
			messageInput.addTextChangedListener(new CharLimitTextWatcher(this));
			leaderboardTab.setOnClickListener(new LeaderboardScreenClickListener(this));
			chatTab.setOnClickListener(new CommentScreenClickListener(this));
			sendButton.setOnClickListener(new SendCommentClickListener(this));
			refreshButton.setOnClickListener(new RefreshClickListener2(this));
		}

		// The network fetch runs only when nothing was passed in or restored and a league is
		// known. Its result arrives later through updateLeaderboard or handleApiError.
		if(!leaderboardLoaded) {
			/* leaderboard not loaded. fetch */
			if(leagueId!=null)
				loadLeaderboard();
		}
		// The literal text "null" counts as no message. With an empty list the message takes the
		// list's place in fixtureMessageView. With users present, it is shown in
		// leaderboardMessageView and row clicks are turned off.
		if(message!=null && !message.equals("null")) {
			if(leaderboardUsers.size() == 0) {
				fixtureMessageView.setVisibility(View.VISIBLE);
				fixtureMessageView.setText(message);
			}else {
				leaderboardMessageView.setVisibility(View.VISIBLE);
				leaderboardMessageView.setText(message);
				leaderboardList.setOnItemClickListener(null);
			}
		}

		leaderboardList.setAdapter(leaderboardAdapter);
		//UI Listeners to the Leaderboard Fragment
		if(message == null || message.equals("null") || leaderboardUsers.size() == 0)
			leaderboardList.setOnItemClickListener(new LeaderboardItemClickListener(this));

		/* mobile chatList initialization */
		if (!isTablet) {
			chatList.setOnItemClickListener(new CommentItemClickListener2(this));
		}

		commentAdapter = new CommentAdapter(context,R.layout.adapter_comment ,comments);

		if (!isTablet) {
			chatList.setAdapter(commentAdapter);
		}

		/* Selecting leaderboard tab by default */
		((FC_HomeActivity) context).setHeaderTitle("Leaderboard", 0);
		((FC_HomeActivity) context).setTabButtonsVisible(false);
		((FC_HomeActivity) context).setLeaderboardMenuVisible(true, false);
		((FC_HomeActivity) context).setChatButtonVisible(true);
		((FC_HomeActivity) context).setSwipeable(true);

		// Child screens survive recreation inside the child fragment manager. They are looked up
		// by tag, and the header, menu and chat button are reset to the state each screen expects.
		otherUserTeamFragment = (OtherUserTeamFragment) getChildFragmentManager().findFragmentByTag("frag_OtherUserTeam");
		if(otherUserTeamFragment != null) {
			//other user team screen is showing
			setHeaderVisible(false);
			((FC_HomeActivity)context).setLeaderboardMenuVisible(false, false);
			((FC_HomeActivity)context).setChatButtonVisible(false);
		}

		helpFragment = (HelpFragment) getChildFragmentManager().findFragmentByTag("frag_Help");
		commentFragment = (LeaderboardCommentFragment) getChildFragmentManager().findFragmentByTag("frag_Comment");
		privateChatFragment = (PrivateChatFragment) getChildFragmentManager().findFragmentByTag("frag_PrivateChat");

		if(helpFragment != null) {
			//help screen is showing
			setHeaderVisible(false);
			((FC_HomeActivity)context).setLeaderboardMenuVisible(false, false);
			((FC_HomeActivity)context).setChatButtonVisible(false);
		}

		if(commentFragment != null){

			helpFrame.setVisibility(View.VISIBLE);
			((FC_HomeActivity)context).setLeaderboardMenuVisible(false, false);
			((FC_HomeActivity) context).setChatButtonVisible(false);

		}

		if (privateChatFragment != null) {

			privateChatFrame.setVisibility(View.VISIBLE);

		}

		return view;
	}

	/**
	 * The spinner is shown only if it is not already up, so repeated calls do not stack. ApiClient
	 * reports back asynchronously.
	 */
	public void loadLeaderboard() {
		if(loadingDialog != null && !loadingDialog.isShowing()){
			loadingDialog.show();
		}
		new ApiClient().getLeaderboard(leagueId, tournamentId, leaderboardUrl);
	}

	/**
	 * Updates the leaderboard adapter with leaderboard response received
	 */
	public void updateLeaderboard(ArrayList<FC_SingleLeaderBoard> response, String message, boolean liveLeaderboard, String tournamentId) {
		// Responses tagged with another tournament id are dropped. The tournamentId argument must
		// not be null, because equals is called on it.
		if (tournamentId.equals(this.tournamentId)) {

			leaderboardLoaded = true;
			this.liveLeaderboard = liveLeaderboard;
			if (liveLeaderboard) {
				leaderboardAdapter.setShowLive(true);
				liveHeaderView.setVisibility(View.VISIBLE);
			} else {
				leaderboardAdapter.setShowLive(false);
				liveHeaderView.setVisibility(View.GONE);
			}

			// Refills the list the adapter already holds instead of replacing it.
			leaderboardUsers.clear();
			leaderboardUsers.addAll(response);

			leaderboardUpdated = true;

			if(loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();



			// A non-empty message marks the data as not updated. With an empty response the
			// message goes to fixtureMessageView; otherwise it goes to leaderboardMessageView and
			// row clicks are removed. An empty or "null" message leaves the previous message in
			// place.
			if(message != null && !message.equals("null") && !message.equals("")) {
				this.message = message;
				if( response.size() == 0) {
					fixtureMessageView.setVisibility(View.VISIBLE);
					fixtureMessageView.setText(this.message);
					leaderboardUpdated = false;
				}else {
					leaderboardMessageView.setVisibility(View.VISIBLE);
					leaderboardMessageView.setText(this.message);
					leaderboardList.setOnItemClickListener(null);
					leaderboardUpdated = false;
				}
			}

			// setBoards is skipped for an empty response.
			if(response.size() > 0)
				leaderboardAdapter.setBoards(response);
		}
	}


	/**
	 * League data is forwarded only while the other-user-team screen is visible; otherwise it is
	 * dropped.
	 */
	public void showLeagueMasters(ArrayList<FC_LeagueMaster> list_Masters) {
		if(isOtherUserTeamShowing()) {
			otherUserTeamFragment.onLeaguesLoaded(list_Masters);
		}
	}

	public void showOtherUserTeam(FC_Single_UserTeam res, String tournamentId, String userId) {

		if (isOtherUserTeamShowing()) {
			otherUserTeamFragment.onTeamLoaded(res, tournamentId, userId);
		}
	}
	/**
	 * Slides helpFrame in from the left while the header slides out to the right. The listeners
	 * react when each animation ends.
	 */
	final void animateHelpIn() {
		Animation in = AnimationUtils.loadAnimation(context,R.anim.slide_in_left);
		Animation out = AnimationUtils.loadAnimation(context,R.anim.slide_out_right);
		in.setAnimationListener(new OtherTeamAnimationListener2(this));
		out.setAnimationListener(new HeaderHideListener(this));
		helpFrame.startAnimation(in);
		headerLayout.startAnimation(out);
	}

	public void showHelp() {
		((FC_HomeActivity) context).setLeaderboardMenuVisible(false, false);
		((FC_HomeActivity) context).setChatButtonVisible(false);
		// The help fragment is built once and then reused. The tag lets onCreateView and
		// isHelpShowing find it again.
		if(helpFragment==null)
			helpFragment=HelpFragment.newInstance(getResources().getStringArray(
					R.array.leaderboard_help), 1, false);
		helpFrame.setVisibility(View.VISIBLE);
		final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.setCustomAnimations( R.anim.anim_fade_in, R.anim.anim_fade_out);
		transaction.replace(helpFrame.getId(), helpFragment,"frag_Help");
		transaction.commit();
		analytics.trackScreenWithDimensions("Leaderboard Help", tournamentId, null, null, null);
	}

	public void showPrivateChat(ParseObject receiver) {
		((FC_HomeActivity) context).setLeaderboardMenuVisible(false, false);
		((FC_HomeActivity) context).setChatButtonVisible(false);
		// Unlike help and comments, a new private chat fragment is created on every call for the
		// given receiver.
		privateChatFragment = PrivateChatFragment.newInstance(0, receiver);
		privateChatFrame.setVisibility(View.VISIBLE);
		final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.setCustomAnimations( R.anim.anim_fade_in, R.anim.anim_fade_out);
		transaction.replace(privateChatFrame.getId(), privateChatFragment,"frag_PrivateChat");
		transaction.commit();
		analytics.trackScreen("Private Chat Screen");

	}


	public void showCommentScreen() {
		((FC_HomeActivity) context).setLeaderboardMenuVisible(false, false);
		((FC_HomeActivity) context).setChatButtonVisible(false);
		// An existing comment fragment is reused and keeps the tournament and league it was first
		// created with.
		if(commentFragment == null) {
			commentFragment = LeaderboardCommentFragment.newInstance(tournamentId, leagueId);
		}
		final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		helpFrame.setVisibility(View.VISIBLE);
		transaction.replace(helpFrame.getId(), commentFragment,"frag_Comment");
		transaction.commit();
		analytics.trackScreenWithDimensions("Leaderboard Comment Screen", tournamentId, null, type, tournamentShortName);
	}

	/* Returns true if Help screen is already showing */
	private boolean isHelpShowing() {
		// Checks three things in order: the reference exists, the child manager still holds it,
		// and the tagged fragment is visible. A reference left over after removal fails at the
		// second check.
		return (helpFragment != null && getChildFragmentManager().getFragments().contains(helpFragment) &&
				getChildFragmentManager().findFragmentByTag("frag_Help").isVisible());
	}

	/* Returns true if Private Chat screen is already showing */
	private boolean isPrivateChatShowing() {
		return (privateChatFragment != null && getChildFragmentManager().getFragments().contains(privateChatFragment) &&
				getChildFragmentManager().findFragmentByTag("frag_PrivateChat").isVisible());
	}
	private boolean isCommentsShowing() {
		return (commentFragment != null && getChildFragmentManager().getFragments().contains(commentFragment) &&
				getChildFragmentManager().findFragmentByTag("frag_Comment").isVisible());
	}
	/* Returns true if OtherUserTeam screen is already showing */
	private boolean isOtherUserTeamShowing() {
		// Unlike the other checks, this one also guards the child manager and its fragment list
		// against null.
		return (otherUserTeamFragment != null && getChildFragmentManager() != null && getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().contains(otherUserTeamFragment) &&
				getChildFragmentManager().findFragmentByTag("frag_OtherUserTeam").isVisible());
	}

	/* Sends the error details along with the device details to the API Server */
	void sendErrorReport(String errorTitle, String errorMessage, String leagueId, int requestId) {

		// Builds a one-line device description from the os.version property, SDK level and model.
		// It is sent along with the error.
		final String androidVersion = System.getProperty("os.version");
		final int sdkVersion = Build.VERSION.SDK_INT;
		final String deviceModel = Build.MODEL;
		final String details = " OS Version : " + androidVersion + " API Level : " + String.valueOf(sdkVersion) + " Model : " + deviceModel;
		new ApiClient().sendErrorLog(errorTitle, errorMessage,leagueId, requestId, details);
	}

	/**
	 * helpFrame and headerLayout are toggled opposite each other, so one is shown and the other
	 * hidden.
	 */
	public void setHeaderVisible(boolean visible) {
		if(visible){
			// show header and LeaderboardList, hide HelpFrame
			helpFrame.setVisibility(View.GONE);
			headerLayout.setVisibility(View.VISIBLE);
		}
		else {
			helpFrame.setVisibility(View.VISIBLE);
			headerLayout.setVisibility(View.GONE);
		}
	}

	public String getTournamentId() {
		return tournamentId;
	}

	/**
	 * Returns true only when no child screen is open and the caller should handle back itself.
	 * Every other branch closes one screen and returns false. Branches are tested in order, so
	 * when several screens are up, help closes first.
	 */
	public boolean onBackPressed() {
		if (isHelpShowing()) {
			getChildFragmentManager().beginTransaction().remove(helpFragment).commit();
			setHeaderVisible(true);
			return false;
		} else if(isTablet && isPrivateChatShowing()) {
			getChildFragmentManager().beginTransaction().remove(privateChatFragment).commit();
			if (isTablet) {
				privateChatFrame.setVisibility(View.GONE);
			}
			setHeaderVisible(true);
			return false;
		} else if(isCommentsShowing()) {
			getChildFragmentManager().beginTransaction().remove(commentFragment).commit();
			setHeaderVisible(true);
			return false;

		} else if (isOtherUserTeamShowing()) {
			/*Restoring Screen*/
			Animation inLeaderboard = AnimationUtils.loadAnimation(context,
					R.anim.slide_in_right);
			// The leaderboard slides back in from the right while the team screen slides out to
			// the left, and the listeners finish the restore when the animations end. With
			// noAnimation set, neither animation starts, so neither listener runs.
			inLeaderboard.setAnimationListener(new HeaderShowListener(this));
			Animation outOtherTeam = AnimationUtils.loadAnimation(context,
					R.anim.slide_out_left);
			outOtherTeam.setAnimationListener(new FragmentSwapAnimationListener(this));
			if(!noAnimation) {
				helpFrame.startAnimation(outOtherTeam);
				headerLayout.startAnimation(inLeaderboard);
			}
			((FC_HomeActivity)context).setLeaderboardMenuVisible(true, false);
			((FC_HomeActivity)getActivity()).setChatButtonVisible(true);
			((FC_HomeActivity) context).setHeaderTitle("Leaderboard", 0);
			return false;
		} else {
			((FC_HomeActivity)context).setLeaderboardMenuVisible(false, false);
			((FC_HomeActivity)getActivity()).setChatButtonVisible(false);
			return true;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys match the ones onCreate reads back.
		outState.putParcelableArrayList("list_Users", leaderboardUsers);
		outState.putBoolean("leaderboardResponse", leaderboardLoaded);
		outState.putString("message", message);
		outState.putBoolean("isleaderboardUpdated", leaderboardUpdated);
		outState.putBoolean("liveLeaderboard", liveLeaderboard);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Cancels notifications tagged with this tournament's id under ids 1001 and 1002 whenever
		// the screen resumes.
		NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if(tournamentId!=null) {
			nMgr.cancel(tournamentId, 1001);
			nMgr.cancel(tournamentId, 1002);
		}

		// Restarts the 40-second chat refresh on phones, but only after a first chat page has set
		// chatRefreshScheduled.
		if(!isTablet && chatRefreshScheduled)
			handler.postDelayed(refreshRunnable, 40000);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removing the pending runnable stops chat refresh while paused; onResume posts it again.
		if(!isTablet) {
			if(handler != null)
				handler.removeCallbacks(refreshRunnable);
		}
	}

	/**
	 * Handling order is: an optional send-logs prompt, then timeouts, then the
	 * leaderboard-unavailable case, then request codes 243 and 244, and finally a toast for
	 * anything else. The spinner is always dismissed first.
	 */
	public void handleApiError(MatchSummary error, String requestTag, Boolean isLogResend) {
		//check if Logging is enabled
		final SharePrefs appSettings=new SharePrefs(context);
		// minValue is used as the request code and is also logged as the request id.
		final int requestCode = error.minValue;

		//Dismiss the dialog if showing
		if(loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		// When the prompt is shown, the method returns before any logging or handling. Passing
		// isLogResend as true skips the prompt.
		if (!isLogResend && appSettings.getDisplayLogs() ) {
			showSendLogsDialog(getResources().getString(R.string.send_logs_title),
					getResources().getString(R.string.send_logs_message),
					getResources().getString(R.string.send_logs_yes),
					getResources().getString(R.string.send_logs_no), requestTag, error);
			return;
		}

		Logger.logError("FC_LeaderboardFragment", "error title :" + error.name);
		Logger.logError("FC_LeaderboardFragment", "error message :" + error.description);
		Logger.logError("FC_LeaderboardFragment", "requestId : " + error.minValue);

		//check if connection timeout or socket timeout and show retry dialog
		if (error.name.equals(getResources().getString(R.string.connection_timeout_error_title)) ||
				error.name.equals(getResources().getString(R.string.socket_timeout_error_title))) {
			// The request id is handed to the retry listener along with the dialog.
			final int requestId = error.minValue;
			showRetryDialog(error.name, error.description,
					getResources().getString(R.string.retry),
					getResources().getString(R.string.cancel), requestId);
		} else if(error.name.equals(getResources().getString(R.string.leaderboard_unavailable)) && error.maxValue == 202) {
			/* No leaderboard data available. Show the reason */
			leaderboardLoaded = true;
			// leaderboardLoaded was set just above, so onCreateView does not fetch again after
			// recreation, and onCreate restores this message with it.
			message = error.description;
			fixtureMessageView.setText(message);
			fixtureMessageView.setVisibility(View.VISIBLE);

		} else if (requestCode == 244 || requestCode == 243) {

			// Errors with these codes go to the other-user-team screen only while it is visible;
			// otherwise nothing is shown.
			if(isOtherUserTeamShowing()) {
				otherUserTeamFragment.handleError(error, requestTag, isLogResend);
			}
		} else {
			toast = Toast.makeText(context, error.description, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}


	private void showRetryDialog(String title, String message,
								 String confirmMessage, String negativeMessage, int requestId) {
		final AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setTitle(title);
		alert.setMessage(message)
				.setPositiveButton(confirmMessage,
						new RetryLeaderboardErrorListener(this, confirmMessage, requestId))
				.setNegativeButton(negativeMessage,
						new CancelDialogListener3(this));

		alert.create().show();
	}
	/**
	 * Shows a modal AlertDialog asking whether to send the logs for an error.
	 */
	private void showSendLogsDialog(String title, String message,
									String confirmMessage, String negativeMessage,
									String requestId, MatchSummary error) {
		// Declining uses a neutral button rather than a negative one; pressing either button
		// closes the dialog.
		final AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setTitle(title);
		alert.setMessage(message)
				.setPositiveButton(confirmMessage,
						new SendLogsClickListener(this, confirmMessage, error,  requestId))
				.setNeutralButton(negativeMessage,
						new CancelOnlyDialogListener(this));

		alert.create().show();
	}


	// Add and Fetch comment/chat messages methods
	void postComment(String sentence) {
		// The input is cleared and refresh is disabled before the save; loadNewerComments enables
		// the button again.
		messageInput.setText("");
		refreshButton.setEnabled(false);
		final ParseObject comment = new ParseObject("LeagueChatRoom");
		comment.put("userId", userSession.getUserId());
		comment.put("name", userSession.getRealName());
		comment.put("comment", sentence);
		comment.put("tournamentId", tournamentId);
		comment.put("leagueId", leagueId);
		// imageUrl is stored only when the user has a non-empty one.
		if(userSession.getImageUrl() != null && !userSession.getImageUrl().equals("")) {
			comment.put("imageUrl", userSession.getImageUrl());
		}
		// The save runs in the background, and its result goes to LeaderboardSaveCallback.
		comment.saveInBackground(new LeaderboardSaveCallback(this));
	}
	final void loadInitialComments() {
		final ParseQuery query=  ParseQuery
				.getQuery("LeagueChatRoom");
		// Fetches the 50 newest messages for this league, newest first. convertToComments later
		// reverses them to oldest first.
		query.setLimit(50);
		query.whereEqualTo("leagueId", leagueId);
		query.orderByDescending("createdAt");
		if(firstQuery){
			firstQuery=false;
			query.findInBackground(new LeaderboardQueryCallback(this));
		}
	}
	void loadNewerComments(Date date) {

		final ParseQuery query = ParseQuery.getQuery("LeagueChatRoom");
		query.whereEqualTo("leagueId", leagueId);
		// With a date, only messages created after it are fetched. Without one, all messages for
		// the league are requested and hasOlderComments is cleared. No page limit is set here.
		if(date != null) {
			query.whereGreaterThan("createdAt", date);
		} else {
			hasOlderComments = false;
		}
		query.orderByDescending("createdAt");

		if (firstQuery) {
			firstQuery = false;
			query.findInBackground(new RefreshLeaderboardCallback(this));
		}

		// Re-enables the refresh button that postComment disabled, whether or not a query was
		// sent.
		if(!refreshButton.isEnabled())
			refreshButton.setEnabled(true);
	}
	/**
	 * Pages backwards: it fetches up to 50 messages created strictly before until, newest first.
	 */
	void loadOlderComments(Date until ) {
		final ParseQuery query=  ParseQuery.getQuery("LeagueChatRoom");
		query.setLimit(50);
		query.whereEqualTo("leagueId", leagueId);
		query.whereLessThan("createdAt", until);
		query.orderByDescending("createdAt");
		query.findInBackground(new LeaderboardListCallback(this));

	}
	/**
	 * updateType 1 replaces the whole list, 2 appends newer messages, and any other value prepends
	 * an older page.
	 */
	void updateComments(List<FC_CommentModel> newList, int updateType) {
		//RequestType 1 = new list requested, 2 = Refresh requested, else old list requested
		if(chatLoadingDialog != null && chatLoadingDialog.isShowing())
			chatLoadingDialog.dismiss();

		if(updateType == 1) {

			commentsLoaded=true;
			comments.clear();
			comments.addAll(newList);
			// A page shorter than the 50-item limit means the oldest message has been reached, so
			// the adapter stops offering more.
			if(newList.size() < 50)
				commentAdapter.setHasMore(false);

			// The flag is set in every case, but the timer starts now only on phones with the chat
			// header visible. Otherwise onResume starts it later.
			chatRefreshScheduled = true;
			// Start auto refresh
			if(!isTablet && chatHeaderLayout.getVisibility() == View.VISIBLE)
				handler.postDelayed(refreshRunnable, 40000);

			// Pages are stored oldest first, so the last item is the newest. Its createdAt is kept
			// in lastCommentDate.
			lastCommentDate = newList.get(newList.size()-1).getCreatedAt();

		} else if(updateType == 2) {

			// Local entries from addLocalComment have no objectId. Dropping them before appending
			// server results stops a sent message from appearing twice. For example, [a, b, local]
			// plus fetched [saved] becomes [a, b, saved].
			ArrayList<FC_CommentModel> newItems = new ArrayList<FC_CommentModel>();
			for (int i = 0; i < comments.size(); i++) {
				if(comments.get(i).getObjectId()!=null) {
					newItems.add(comments.get(i));
				}
			}
			comments.clear();
			comments.addAll(newItems);

			comments.addAll(newList);

			lastCommentDate = newList.get(newList.size()-1).getCreatedAt();

		} else {
			//If there are no more comments
			if(newList.size() < 50)
				commentAdapter.setHasMore(false);

			// The older page goes at the front, which keeps the list oldest first.
			comments.addAll(0, newList);
		}

		// After a new or refreshed list, the view scrolls to the last row. After a prepend,
		// selecting index newList.size() keeps the previous first row in place: with 50 older
		// items prepended, that row is now at index 50.
		commentAdapter.replaceComments(comments);

		//new list fetched or refresh requested
		if(updateType == 1 || updateType == 2)
			chatList.setSelection(chatList.getCount() - 1);
		else
			chatList.setSelection(newList.size());
	}
	/**
	 * Appends an unsaved copy of the user's message so it shows before the save completes. It has
	 * no objectId, so a refresh of type 2 removes it.
	 */
	void addLocalComment(String message) {

		//Get the current Time and date
		final String pattern = "E MMM d H:m:s z y";
		// Formatting and then re-parsing with a pattern that goes only to seconds drops the
		// milliseconds, so the stored date is the current time cut to the second.
		final SimpleDateFormat stringFormatter = new SimpleDateFormat(pattern);
		final Date dateObject = new Date();
		final String dateString = stringFormatter.format(dateObject);
		final DateFormat formatter =new SimpleDateFormat(pattern);

		try {
			final FC_CommentModel newItem = new FC_CommentModel();
			newItem.setUserId(userSession.getUserId());
			newItem.setName(userSession.getRealName());
			newItem.setComment(message);
			newItem.setLeagueId(leagueId);
			newItem.setTournamentId(tournamentId);
			newItem.setLatestDate(formatter.parse(dateString));
			comments.add(newItem);

			commentAdapter.replaceComments(comments);
			chatList.setSelection(commentAdapter.getCount() - 1);

		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Walks the Parse results from last to first, so a newest-first page [c3, c2, c1] becomes [c1,
	 * c2, c3]. objectId and createdAt are copied so refreshes can tell saved messages apart.
	 */
	ArrayList<FC_CommentModel> convertToComments(List<ParseObject> list) {

		final ArrayList<FC_CommentModel> tempList = new ArrayList<FC_CommentModel>();
		for (int i = list.size()-1; i >=0; i--) {
			final FC_CommentModel com = new FC_CommentModel();
			com.setUserId(list.get(i).getString("userId"));
			com.setLeagueId(list.get(i).getString("leagueId"));
			com.setName(list.get(i).getString("name"));
			com.setComment(list.get(i).getString("comment"));
			// imageUrl is copied only when it is non-empty; otherwise the model keeps its default.
			if(list.get(i).getString("imageUrl") != null && !list.get(i).getString("imageUrl").equals("")){
				com.setImageUrl(list.get(i).getString("imageUrl"));
			}
			com.setTournamentId(list.get(i).getString("tournamentId"));
			com.setLatestDate(list.get(i).getCreatedAt());
			com.setObjectId(list.get(i).getObjectId());
			tempList.add(com);
		}

		return tempList;
	}

	public void refreshChat(){
		new ApiClient().fetchComments();
	}

	// Shows or dismisses the leaderboard's loading spinner
	public void setRefreshing(boolean refreshing) {
		// loadingDialog must already exist; it is created in onAttach.
		if (refreshing && !loadingDialog.isShowing())
			loadingDialog.show();
		else if (!refreshing && loadingDialog.isShowing())
			loadingDialog.dismiss();
	}

	// Updates for live leaderboard
	public void setLeaderboardUpdated(boolean isUpdated) {
		// On tablets the flag goes straight to commentFragment, which must exist by then. On
		// phones the flag is only stored.
		if(isTablet) {
			commentFragment.setFetched(isUpdated);
		}
		else {
			pendingLeaderboardUpdate = isUpdated;
		}
	}

	public boolean hasPrivateChatWith(String currentContactId) {

		// Always false on phones, because private chat is checked here only on tablets.
		return isTablet && isPrivateChatShowing()
				&& privateChatFragment.isReceiver(currentContactId);
	}

	public void updatePrivateChat(FC_PrivateChatModel comment, int updateType) {

		// Chat events are passed on only on tablets with the private chat visible; otherwise they
		// are ignored.
		if (isTablet && isPrivateChatShowing()) {
			privateChatFragment.handleChatEvent(comment, updateType);

		}
	}
	/**
	 * Makes the open private chat fetch the user profile again. Nothing happens when private chat
	 * is not visible.
	 */
	public void clearPrivateChat() {
		if (isPrivateChatShowing()) {
			privateChatFragment.fetchUserProfile();
		}
	}


	public void setPrivateChatEnabled(
			String receiverId, boolean enabled) {
		// Only an open conversation with this receiver is changed, and the enabled value is passed
		// to setBlocked unchanged.
		if (isPrivateChatShowing() && privateChatFragment.isReceiver(receiverId)) {
			privateChatFragment.setBlocked(enabled);
		}
	}

}
