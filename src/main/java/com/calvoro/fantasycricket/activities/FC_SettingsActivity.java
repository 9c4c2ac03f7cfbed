/*
 * Phone settings screen that restores posting, newsletter, league-invite, log and live-score
 * preferences into spinners and switches, then saves or sends each change through helper listeners
 * and ApiClient requests. Server answers return through the callback interfaces: onRequestStatus
 * and onBlockUsersLoaded handle successes, onResult handles errors with a send-logs, retry or
 * message dialog, and onUserFailed ends the logout request. onCreate builds userSession, which
 * onStart then uses; onStart creates the progress dialog, dialog helper and Google+ session once
 * and keeps them. onResume registers the "showNotification" receiver and starts a refresh task,
 * and onPause unregisters the receiver and cancels the task. Logout clears local chat data, rating
 * state, social sessions and stored user details, then restarts the app at the login screen.
 */
package com.calvoro.fantasycricket.activities;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.application.FC_ApplicationClass;
import com.calvoro.fantasycricket.classes.AppRater;
import com.calvoro.fantasycricket.classes.DialogHelper;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.RateAppDialog;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SlideHolder;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.database.ChatDatabase;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.fragments.BlockedUsersFragment;
import com.calvoro.fantasycricket.model.FC_BlockUsersModel;
import com.calvoro.fantasycricket.parser.BlockUsersCallback;
import com.calvoro.fantasycricket.parser.RequestStatusListener;
import com.calvoro.fantasycricket.parser.ResultCallback;
import com.calvoro.fantasycricket.parser.UserCallback;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import java.util.ArrayList;

import app.facebook.FacebookLoginHandler;
import app.facebook.LoginError;
import app.facebook.LoginListener;
import app.facebook.UserProfile;
import app.googleplus.GooglePlusLoginListener;
import app.googleplus.GooglePlusProfile;
import app.googleplus.GooglePlusSession;

/**
 * Phone settings screen, on the same layout as the tablet SettingsFragment. It is also the
 * listener for the three posting spinners.
 */
public class FC_SettingsActivity extends FragmentActivity implements AdapterView.OnItemSelectedListener,
LoginListener, GooglePlusLoginListener, UserCallback, ResultCallback, RequestStatusListener, BlockUsersCallback {

	/**
	 * Side menu container. menuclick toggles it and onDestroy releases it.
	 */
	SlideHolder slideHolder;
	boolean menuOpen=false;
	private ImageView menuProfileImage;
	/**
	 * Local preference store behind the posting spinners and switches. onItemSelected writes
	 * spinner positions here.
	 */
	SharePrefs postingSettings;
	UserPreferences userSession;
	/**
	 * Account newsletter value read in onCreate. "1" forces the switch on, "0" forces it off, and
	 * any other value falls back to the local unsubscribe flag.
	 */
	String newsletterStatus;
	Boolean leagueInvitationEnabled;
	// The league-invite status last sent, "1" on or "2" off, kept for retry 273.
	String fcmToken;
	/**
	 * Created in onStart. It is shown while a request runs and dismissed by the callbacks, each of
	 * which checks for null first.
	 */
	SpinnerDialog progressDialog;
	DialogHelper dataHelper;
	GooglePlusSession sessionHelper;
	/**
	 * While true, a forbidden error in onResult completes the logout instead of showing the access
	 * dialog. onUserFailed and onResult reset it to false before logging out.
	 */
	boolean pendingLogout=false;
	/**
	 * A new task is created and executed on every onResume and cancelled with interruption on
	 * onPause.
	 */
	private SettingsRefreshTask refreshTask;
	/**
	 * Registered for "showNotification" broadcasts only between onResume and onPause.
	 */
	private final BroadcastReceiver notificationReceiver = new SettingsNotificationReceiver(this);
	private Spinner facebookSpinner,googlePlusSpinner,twitterSpinner;
	private GoogleAnalyticsTracker screenTracker;
	private Toast toast;
	/**
	 * Set when the blocked list opens. onRequestStatus and onResult pass unblock (279) answers to
	 * it.
	 */
	private BlockedUsersFragment blockedUsersFragment;

	/**
	 * Reloads the menu profile picture on every start. The three helpers are created only when
	 * still null, so they survive stop and restart.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		userSession.loadUserPicture(menuProfileImage);
		if (progressDialog==null) {
			progressDialog=new SpinnerDialog(FC_SettingsActivity.this);
		}
		if (dataHelper==null) {
			dataHelper=new DialogHelper(FC_SettingsActivity.this,FC_SettingsActivity.this);
		}
		if (sessionHelper==null) {
			sessionHelper=new GooglePlusSession(FC_SettingsActivity.this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		slideHolder=findViewById(R.id.slideHolder);
		menuProfileImage=findViewById(R.id.img_menuprofile);
		ImageView menuImg=findViewById(R.id.btn_actionbar);
		menuImg.setOnClickListener(new SettingsEditToggleListener(FC_SettingsActivity.this));
		userSession=new UserPreferences(FC_SettingsActivity.this);
		postingSettings=new SharePrefs(FC_SettingsActivity.this);
		// Social logins have no password to change
		if(userSession.getFacebookId()!=null||userSession.getGooglePlusId()!=null){
			findViewById(R.id.menu_chngpwd).setVisibility(View.GONE);
		}

		facebookSpinner=findViewById(R.id.spin_fb);
		googlePlusSpinner=findViewById(R.id.spin_gp);
		twitterSpinner=findViewById(R.id.spin_twit);
		Switch postingSwitch=findViewById(R.id.switch_posting);
		Switch displayLogsSwitch=findViewById(R.id.displayLogs_settings_switch);
		Switch autoRefreshSwitch=findViewById(R.id.autorefresh_livescore_switch);
		Switch newslettersSwitch=findViewById(R.id.newsletters_settings_switch);
		Switch leagueInviteSwitch=findViewById(R.id.leagueInivitation_settings_switch);
		// The league-invite switch mirrors the stored DND flag, which onRequestStatus updates
		// after an accepted request 273.
		leagueInviteSwitch.setChecked(userSession.getDnd());
		// One adapter built from R.array.post_options serves all three spinners, so each stored
		// value is a position in that array.
		ArrayAdapter<CharSequence> spinAdapter = ArrayAdapter.createFromResource(this, R.array.post_options, android.R.layout.simple_spinner_item);
		spinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		facebookSpinner.setAdapter(spinAdapter);
		googlePlusSpinner.setAdapter(spinAdapter);
		twitterSpinner.setAdapter(spinAdapter);
		facebookSpinner.setSelection(postingSettings.getPostOnFacebook());
		googlePlusSpinner.setSelection(postingSettings.getPostOnGooglePlus());
		twitterSpinner.setSelection(postingSettings.getPostOnTwitter());
		postingSwitch.setChecked(postingSettings.getPostOnSocialMedia());
		// As on the tablet pane, the account's "1" or "0" wins over the local flag.
		newsletterStatus = userSession.getNewsLetters();
		// && binds tighter than ||. For example, status "0" with the local flag true gives off,
		// and a null status with the local flag true gives on.
		newslettersSwitch.setChecked("1".equals(newsletterStatus) || !"0".equals(newsletterStatus) && postingSettings.getUnSubNewsletter());
		displayLogsSwitch.setChecked(postingSettings.getDisplayLogs());
		autoRefreshSwitch.setChecked(postingSettings.getAutoRefreshLiveScore());
		// The per-network spinners start hidden when posting is off.
		if(!postingSettings.getPostOnSocialMedia()){
			findViewById(R.id.linearlayout_posting).setVisibility(View.GONE);
		}
		// Listeners are attached after the saved states are restored, so restoring sends nothing.
		facebookSpinner.setOnItemSelectedListener(this);
		googlePlusSpinner.setOnItemSelectedListener(this);
		twitterSpinner.setOnItemSelectedListener(this);
		postingSwitch.setOnCheckedChangeListener(new SettingsPostingSwitchListener(FC_SettingsActivity.this));
		displayLogsSwitch.setOnCheckedChangeListener(new SettingsFirstToggleListener(FC_SettingsActivity.this));
		autoRefreshSwitch.setOnCheckedChangeListener(new SettingsSecondToggleListener(FC_SettingsActivity.this));
		newslettersSwitch.setOnCheckedChangeListener(new SettingsNotificationToggleListener(FC_SettingsActivity.this));
		leagueInviteSwitch.setOnCheckedChangeListener(new SettingsAlertToggleListener(FC_SettingsActivity.this));
		findViewById(R.id.btn_Block).setOnClickListener(new SettingsBlockClickListener(FC_SettingsActivity.this));

		// The website link text comes from SettingsFragment. LinkMovementMethod makes its links
		// respond to taps.
		TextView websiteLinkText=findViewById(R.id.txt_websiteLink);
		websiteLinkText.setText(Html.fromHtml(SettingsFragment.websiteHtml));
		websiteLinkText.setMovementMethod(LinkMovementMethod.getInstance());
		SettingsFragment.linkifyWebsite(websiteLinkText);

		// Records a view of this screen in analytics on each creation.
		screenTracker=new GoogleAnalyticsTracker();
		screenTracker.initialize(FC_SettingsActivity.this);
		screenTracker.trackScreen("Settings Screen");
	}

	/**
	 * Saves the chosen position for the spinner that fired. Any parent other than the Facebook or
	 * Google+ spinner is treated as the Twitter one.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if(parent==facebookSpinner)
			postingSettings.setPostOnFacebook(position);
		else if(parent==googlePlusSpinner)
			postingSettings.setPostOnGooglePlus(position);
		else
			postingSettings.setPostOnTwitter(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Grows the view to its measured height at 6 ms per dp.
	 */
	final void expandView(View view) {
		// Clears any running animation, then measures the view at the parent's exact width with
		// unbounded height to get the full height to grow to.
		view.setAnimation(null);
		view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int targetHeight = view.getMeasuredHeight();
		// Made visible before the animation starts, so the view is drawn while it grows.
		view.setVisibility(View.VISIBLE);
		Animation a = new SettingsExpandAnimation(FC_SettingsActivity.this, view, targetHeight);
		// The duration is the height in dp times 6. For example, 300 px at density 2 is 150 dp,
		// which gives 900 ms.
		a.setDuration((long) (targetHeight / view.getContext().getResources().getDisplayMetrics().density) * 6);
		view.startAnimation(a);
	}

	/**
	 * Shrinks the view from its measured height to 0 at 4 ms per dp.
	 */
	final void collapseView(View view) {
		view.setAnimation(null);
		// Starts from the last measured height, so the view must already have been laid out for
		// the collapse to have a size.
		final int initialHeight = view.getMeasuredHeight();
		Animation a = new SettingsCollapseAnimation(FC_SettingsActivity.this, view, initialHeight);
		// For example, 300 px at density 2 is 150 dp, which gives 600 ms.
		a.setDuration((long) (initialHeight / view.getContext().getResources().getDisplayMetrics().density) * 4);
		view.startAnimation(a);
	}

	/**
	 * Request 24, sent before logging out: the server drops the notification token.
	 */
	final void updateNewsletter(String token) {
		// The progress dialog is shown only if it is not already up. onUserFailed dismisses it
		// when the request ends.
		if (progressDialog!=null && !progressDialog.isShowing())
			progressDialog.show();
		new ApiClient().requestUserInfo(token);
	}

	/**
	 * Subscribes to the newsletter (request 231).
	 */
	final void fetchUserProfile() {
		new ApiClient().updateSettings("newsLetters", "1", 231);
	}

	final void unsubscribeNewsletter() {
		// Request code 232 lets the callbacks tell an unsubscribe apart from a subscribe (231).
		new ApiClient().updateSettings("newsLetters", "0", 232);
	}

	/**
	 * Sends the league-invite status, "1" on or "2" off (request 273).
	 */
	final void loadTeamDetails(String status) {
		new ApiClient().updateSettings("DND", status, 273);
	}

	final void loadBlockedUsers() {
		// Progress stays up until onBlockUsersLoaded dismisses it.
		if (progressDialog!=null && !progressDialog.isShowing())
			progressDialog.show();
		new ApiClient().fetchBlockedUsers();
	}

	/**
	 * The blocked users (278) open over the settings, and the list's close button pops them.
	 */
	@Override
	public void onBlockUsersLoaded(ArrayList<FC_BlockUsersModel> blockedUsers, boolean loaded) {
		if (progressDialog!=null && progressDialog.isShowing())
			progressDialog.dismiss();
		// A failed load, a null list and an empty list all show the same toast instead of opening
		// the list.
		if (loaded && blockedUsers!=null && blockedUsers.size()>0) {
			blockedUsersFragment=BlockedUsersFragment.newInstance(blockedUsers);
			// Adding the transaction to the back stack means Back returns to the settings.
			getSupportFragmentManager().beginTransaction().replace(R.id.frame_settings, blockedUsersFragment).addToBackStack(null).commit();
		} else {
			toast = Toast.makeText(FC_SettingsActivity.this, "You haven't block anyone", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	/**
	 * Acknowledges a delivered push by its uniqueId.
	 */
	final void sendFeedback(String uniqueId) {
		new ApiClient().sendLogs(uniqueId);
	}

	final void sendErrorReport(String title, String message, String requestInfo, int statusCode) {
		// Appends the OS version, API level and device model to the report.
		new ApiClient().sendErrorLog(title, message, requestInfo, statusCode,
				" OS Version : "+System.getProperty("os.version")+
				" API Level : "+ Build.VERSION.SDK_INT +
				" Model : " + Build.MODEL);
	}

	/**
	 * Answer of the newsletter, league-invite and unblock requests. An accepted league-invite status
	 * this screen sent is stored, as the switch is restored from getDnd().
	 */
	@Override
	public void onRequestStatus(int requestCode, boolean status, String info) {
		// The dialog is dismissed for every request code, whether or not the request succeeded.
		if (progressDialog!=null && progressDialog.isShowing())
			progressDialog.dismiss();
		// Only a successful 273 with a recorded status updates the stored flag. "1" stores true
		// and any other value stores false.
		if (status && requestCode==273 && fcmToken!=null)
			userSession.setDnd(fcmToken.equals("1"));
		else if (status && requestCode==279 && blockedUsersFragment!=null)
			blockedUsersFragment.onUnblockSuccess(info);
	}

	@Override
	public void onUserLoaded(UserPreferences user) {
	}

	/**
	 * The logout request (24) is done.
	 */
	@Override
	public void onUserFailed() {
		// Resets the pending flag before logging out, so a later forbidden error shows the access
		// dialog instead of logging out again.
		if (progressDialog!=null && progressDialog.isShowing())
			progressDialog.dismiss();
		pendingLogout=false;
		logout();
	}

	@Override
	public void onLoginResult(boolean success, GooglePlusProfile profile) {
	}

	@Override
	public void onLoginResult(boolean success, LoginError error) {
	}

	@Override
	public void onProfileResult(UserProfile profile, LoginError error) {
	}

	@Override
	public void onResult(MatchSummary responseError, String requestTag, Boolean logs) {
		// Unblock (279) errors go to the open blocked list, which handles them itself. This path
		// returns before the progress dialog is touched.
		if (responseError.minValue==279 && blockedUsersFragment!=null) {
			blockedUsersFragment.onUnblockError(responseError, requestTag, logs);
			return;
		}
		if (progressDialog!=null && progressDialog.isShowing())
			progressDialog.dismiss();
		SharePrefs prefs = new SharePrefs(this);
		// When logs is false and log display is enabled, the user is asked whether to send logs.
		// Otherwise the error is logged and handled by its title.
		if (!logs && prefs.getDisplayLogs()) {
			String positiveButton=getResources().getString(R.string.send_logs_yes);
			Builder alert = new Builder(FC_SettingsActivity.this);
			alert.setTitle(getResources().getString(R.string.send_logs_title));
			alert.setMessage(getResources().getString(R.string.send_logs_message))
			.setPositiveButton(positiveButton, new SettingsSendLogsListener(FC_SettingsActivity.this,positiveButton,responseError,requestTag))
			.setNeutralButton(getResources().getString(R.string.send_logs_no), new SettingsCancelListener(FC_SettingsActivity.this));
			alert.create().show();
		} else {
			Logger.logError("FC_SettingsActivity","error title :"+responseError.name);
			Logger.logError("FC_SettingsActivity","error message :"+responseError.description);
			Logger.logError("FC_SettingsActivity","requestId : "+responseError.minValue);
			// Connection and socket timeouts offer a retry of the failed request code through
			// SettingsRetryListener.
			if(responseError.name.equals(getResources().getString(R.string.connection_timeout_error_title)) ||
					responseError.name.equals(getResources().getString(R.string.socket_timeout_error_title))) {
				String positiveButton=getResources().getString(R.string.retry);
				Builder alert = new Builder(FC_SettingsActivity.this);
				alert.setTitle(responseError.name);
				alert.setMessage(responseError.description)
				.setPositiveButton(positiveButton, new SettingsRetryListener(FC_SettingsActivity.this,positiveButton,responseError.minValue))
				.setNegativeButton(getResources().getString(R.string.cancel), new SettingsDialogCancelListener(FC_SettingsActivity.this));
				alert.create().show();
			} else if(responseError.name.equals(getResources().getString(R.string.status_forbidden))&&pendingLogout) {
				pendingLogout=false;
				logout();
			} else if(responseError.name.equals(getResources().getString(R.string.status_forbidden))) {
				AlertDialog alertDlg = new Builder(this)
				.setMessage("You are not authorize user to access this location. Please login/sign up to continue")
				.setPositiveButton("OK", new SettingsRefreshListener(FC_SettingsActivity.this)).create();
				alertDlg.setCancelable(false);
				alertDlg.show();
			} else {
				// Any other error shows its description in a long centred toast.
				toast = Toast.makeText(FC_SettingsActivity.this,responseError.description ,Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	/**
	 * Logs user out from the app
	 */
	final void logout(){
		// Local state is cleared first: chat history, rating state and the Facebook session, then
		// the Google+ session if connected, then the stored user details.
		new ChatDatabase(FC_SettingsActivity.this).clearData();
		new RateAppDialog(FC_SettingsActivity.this, FC_SettingsActivity.this).resetRatingState();
		new FacebookLoginHandler(FC_SettingsActivity.this, FC_SettingsActivity.this,
				getApplicationContext()).logOut();
		// sessionHelper is assigned in onStart, so logout relies on the screen having started.
		if(sessionHelper.isConnected()) {
			sessionHelper.signOut();
		}
		userSession.clearUserDetails();
		toast = Toast.makeText(this, "You Have Been Logged Out", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		// Restarts the task with the login screen as its root, so Back cannot return to screens
		// from the old session.
		startActivity(Intent.makeRestartActivityTask(new Intent(getApplicationContext(),FC_LoginActivity.class)
				.getComponent()));
		finish();
	}

	@Override
	protected void onPause(){
		super.onPause();
		// Clears the app-wide new-release flag that onResume sets.
		FC_ApplicationClass.setNewReleaseShown(false);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
		if(refreshTask!=null){
			refreshTask.cancel(true);
		}
	}

	@Override
	protected void onResume(){
		super.onResume();
		// Registers this screen as the app context while it is in front.
		FC_ApplicationClass.setAppContext(FC_SettingsActivity.this);
		FC_ApplicationClass.setNewReleaseShown(true);
		LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("showNotification"));
		refreshTask=new SettingsRefreshTask(FC_SettingsActivity.this);
		refreshTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		slideHolder.release();
	}

	/**
	 * Toggles the side menu, then opens the chosen screen. CLEAR_TOP together with SINGLE_TOP
	 * brings an existing instance forward instead of stacking a new one.
	 */
	public void menuclick(View v){
		menuOpen=slideHolder.toggle();
		menuOpen=false;
		switch(v.getId()){

		case R.id.menu_home:FC_HomeActivity.resetPending=true;
		Intent intent=new Intent(FC_SettingsActivity.this, FC_HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		break;

		case R.id.menu_profile:
			Intent intent1=new Intent(FC_SettingsActivity.this, FC_ProfileActivity.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent1);
			break;

		case R.id.menu_feedback:
			screenTracker.trackButtonPress("JMC FeedBack");
			startActivity(com.atlassian.jconnect.droid.FeedbackIntents.createFeedbackIntent(FC_SettingsActivity.this, userSession.getEmail(), userSession.getUserId()));
			break;

		// Choosing Settings reopens this screen the same way.
		case R.id.menu_settings:
			Intent intent2=new Intent(FC_SettingsActivity.this, FC_SettingsActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent2);
			break;

		case R.id.menu_help:
			Intent intent3=new Intent(FC_SettingsActivity.this, FC_HowToPlayActivity.class);
			intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent3.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent3);
			break;

		// Unlike the other menu entries, change password is opened with CLEAR_TOP only, without
		// SINGLE_TOP.
		case R.id.menu_chngpwd:
			Intent intent4=new Intent(FC_SettingsActivity.this, FC_ChangePasswordActivity.class);
			intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent4);
			break;

		case R.id.menu_rate:
			AppRater.rateApp(FC_SettingsActivity.this);
			break;

		case R.id.menu_logout:
			// Logout asks for confirmation first. "No" leaves the session untouched.
			new AlertDialog.Builder(this).setTitle("Logout")
			.setMessage("Would you like to logout?")
			.setPositiveButton("Yes", new SettingsLoadRetryListener(FC_SettingsActivity.this))
			.setNegativeButton("No", new SettingsDismissListener(FC_SettingsActivity.this))
			.show();
			break;

		default:
			break;
		}
	}
}
