package com.calvoro.fantasycricket.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.calvoro.fantasycricket.parser.ResultCallback;
import com.calvoro.fantasycricket.parser.StatusCallback;
import com.calvoro.fantasycricket.parser.UserCallback;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import app.facebook.FacebookLoginHandler;
import app.facebook.LoginError;
import app.facebook.LoginListener;
import app.facebook.UserProfile;
import app.googleplus.GooglePlusLoginListener;
import app.googleplus.GooglePlusProfile;
import app.googleplus.GooglePlusSession;

/**
 * Implements change password screen 
 */
public class FC_ChangePasswordActivity extends Activity implements LoginListener,
GooglePlusLoginListener, UserCallback, ResultCallback, StatusCallback {
 
	SlideHolder slideHolder;
	private ImageView menuProfileImage;
	EditText oldPasswordField;
	EditText newPasswordField;
	EditText confirmPasswordField;
	UserPreferences userSession;
	private Toast toast;
	DialogHelper apiPresenter;
	private final BroadcastReceiver notificationReceiver = new NotificationReceiver(this);
	GooglePlusSession authManager;
	private SpinnerDialog loadingDialog;
	private ChangePasswordRefreshTask notificationTask;
	boolean logoutPending=false;
	boolean menuOpen=false;
	private GoogleAnalyticsTracker screenTracker;
	/**
	 * Hides keyboard after submitting password data
	 * @param activity - activity whose keyboard is hidden
	 */
	static void hideKeyboard(Activity activity) { 
	    // Uses the focused view's window token to close the keyboard.
	    InputMethodManager inputManager = (InputMethodManager)
	            activity.getSystemService(Context.INPUT_METHOD_SERVICE); 

	    //check if no view has focus:
	    View view = activity.getCurrentFocus();
	    // With nothing focused, a throwaway view stands in so getWindowToken is never called on
	    // null.
	    if (view == null) {
	        view = new View(activity);
	    }
	    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0); 
	}

	@Override
	protected void onStart() {
		super.onStart();
		/* Fetch user picture */
		userSession.loadUserPicture(menuProfileImage);
		// onStart can run again after onStop. The null checks keep the instances created on the
		// first start instead of replacing them.
		if (loadingDialog==null) {
			loadingDialog=new SpinnerDialog(FC_ChangePasswordActivity.this);
		}    
		if (apiPresenter==null) {
			apiPresenter= new DialogHelper(FC_ChangePasswordActivity.this,FC_ChangePasswordActivity.this);
		}     
		if (authManager==null) {
			authManager=new GooglePlusSession(FC_ChangePasswordActivity.this);
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepwd);
		RelativeLayout changePasswordMenu=findViewById(R.id.menu_chngpwd);
		/* Get UI references */
		slideHolder=findViewById(R.id.slideHolder);
		menuProfileImage=findViewById(R.id.img_menuprofile);
		oldPasswordField =findViewById(R.id.edit_oldpwd);
		newPasswordField=findViewById(R.id.edit_newpwd);
		confirmPasswordField=findViewById(R.id.edit_confirmpwd);
		Button submit = findViewById(R.id.btn_submit);
		ImageView menuImg=findViewById(R.id.btn_actionbar);

		/* Create and add click listeners to submit and toggle button */
		ChangePasswordSubmitListener changePasswordSubmitListener = new ChangePasswordSubmitListener(FC_ChangePasswordActivity.this);
		submit.setOnClickListener(changePasswordSubmitListener);
		ChangePasswordEditToggleListener switchListener = new ChangePasswordEditToggleListener(FC_ChangePasswordActivity.this);
		menuImg.setOnClickListener(switchListener);
		userSession= new UserPreferences(FC_ChangePasswordActivity.this);

		/* Hides change password menu entry if user is logged in with Facebook or Google+ */
		if(userSession.getFacebookId()!=null||userSession.getGooglePlusId()!=null){
			changePasswordMenu.setVisibility(View.GONE);
		}
		// The tracker is created only here and never cleared in this class. onStatusReceived and
		// menuclick rely on that.
		if(screenTracker==null){
			screenTracker=new GoogleAnalyticsTracker();
		}
		screenTracker.initialize(FC_ChangePasswordActivity.this);
		screenTracker.trackScreen("Change Password Screen");
	}

	/**
	 *  Submit change password request on tapping submit button
	 */
	final void submitPasswordChange() {
		// Hide the keyboard first so the toast below is not covered by it.
		hideKeyboard(FC_ChangePasswordActivity.this);
		String oldpassword=oldPasswordField.getText().toString();
		String newpassword=newPasswordField.getText().toString();
		String confirmpassword=confirmPasswordField.getText().toString();

		// Checks run in this order and the first failure shows one toast and sends nothing.
		// Whitespace-only input trims to "" and counts as empty.
		if(oldpassword.trim().matches("")||newpassword.trim().matches("")||
				confirmpassword.trim().matches("")) {
			toast = Toast.makeText(FC_ChangePasswordActivity.this,"Please enter the details",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (!((oldpassword.length()>=6)&&(newpassword.length()>=6))) {
			toast = Toast.makeText(getApplicationContext(), "Password requires min 6 characters",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		else if(newpassword.equals(oldpassword)){
			toast = Toast.makeText(getApplicationContext(), 
					"New password can not be same as old password", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if(!newpassword.equals(confirmpassword)) {
			toast = Toast.makeText(getApplicationContext(),
					"Passwords don't match", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			// The spinner exists only after onStart. Each response path below (onStatusReceived,
			// onUserFailed, onResult) dismisses it.
			if(loadingDialog!=null) {
				if(!loadingDialog.isShowing()) {
					loadingDialog.show();
				}
			}
			ApiClient apiClient = new ApiClient();
			apiClient.changePassword(oldpassword, newpassword);
		}
	}

	/**
	 * Sends API call to server to get user info <br \>
	 * @param taskName - name of the task sent with the request
	 */
	final void requestUserData(String taskName) {
			/* Starts loading dialog if not showing */	
			if (loadingDialog!=null) {
				if (!loadingDialog.isShowing()){
					loadingDialog.show();
				}
			}
		
		/* Send API call */
		ApiClient apiClient = new ApiClient();
		apiClient.requestUserInfo(taskName);
	}
	
	/**
	 * Sends logs to server
	 * @param url - url passed to the logs request
	 */
	final void sendLogs(String url){
		ApiClient apiClient = new ApiClient();
		apiClient.sendLogs(url);
	}
	/**
	 * Sends message to server on fail of any request  
	 * @param response - server response
	 * @param errorTitle - error title as sent by the server
	 * @param errorMessage - error message as sent by the server
	 * @param requestId - id of the failed request
	 */
	final void reportError(String response,String errorTitle,String errorMessage,
			int requestId){
		ApiClient apiClient = new ApiClient();
		// Device details are appended as one string, e.g. " OS Version : <kernel> API Level : 28
		// Model : <model>".
		apiClient.sendErrorLog(response,errorTitle,errorMessage,requestId,
				" OS Version : "+System.getProperty("os.version")+
				" API Level : "+ Build.VERSION.SDK_INT +
				" Model : " + Build.MODEL);
	}	
	
	/**
	 * On receiving status success from server
	 * @param message -  whether change password request was successful or not
	 */
	@Override
	public void onStatusReceived(boolean message) {
		/* Dismiss loading dialog */
		if (loadingDialog!=null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}	
		}
		// On failure, only the spinner is dismissed and the fields are kept. On success, all three
		// fields are cleared so the old password is not left on screen.
		if(message){
			screenTracker.trackButtonPress("Changed password");
			toast = Toast.makeText(getApplicationContext(), "Password has changed successfully",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			oldPasswordField.setText("");
			newPasswordField.setText("");
			confirmPasswordField.setText("");
		} 
	}

	@Override
	public void onUserLoaded(UserPreferences user) {
		// Management not required
	}
	/**
	 * Handles failure received from server for getting user info
	 */
	@Override
	public void onUserFailed() {
		/* Dismiss loading dialog */
		if (loadingDialog!=null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
		// Clear the pending flag before logging out so a forbidden result arriving later is not
		// treated as part of this logout.
		logoutPending=false;
		logout();
	}

	@Override
	public void onLoginResult(boolean success, GooglePlusProfile profile) {
		// Login result not required
	}
	
	@Override
	public void onLoginResult(boolean success, LoginError error) {
		// Login result not required		
	}

	@Override
	public void onProfileResult(UserProfile profile, LoginError error) {
		// Profile not required
	}
	/**
	 * Handles response sent on failure of server request<br \>
	 * The dialog used to display error message is determined by 
	 * the type of failure encountered
	 * @param responseError - type of error
	 * @param requestTag - tag of the failed request
	 * @param logs - whether logs should be sent to developers 
	 */
	@Override
	public void onResult(MatchSummary responseError, String requestTag, Boolean logs) {
		
		if (loadingDialog!=null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
		
		/* Check if logs should be sent to developers based on user settings */
		SharePrefs prefs = new SharePrefs(this);
		// Unboxing `logs` throws if it is null. The log prompt appears only when the request did
		// not already send logs and the user setting allows it. Only this branch clears the
		// password fields.
		if (!logs && prefs.getDisplayLogs()) {
			
			String title=getResources().getString(R.string.send_logs_title);
			String message=getResources().getString(R.string.send_logs_message);
			String positiveButton=getResources().getString(R.string.send_logs_yes);
			String neutralButton=getResources().getString(R.string.send_logs_no);
			oldPasswordField.setText("");
			newPasswordField.setText("");
			confirmPasswordField.setText("");
			showSendLogsDialog(title,message,positiveButton,neutralButton,requestTag,responseError);
		}
		
		else {
		Logger.logError("FC_ChangePassword Activity","error title :"+responseError.name);
		Logger.logError("FC_ChangePassword Activity","error message :"+responseError.description);
		Logger.logError("FC_ChangePassword Activity","requestId : "+responseError.minValue);
		/* connection timeout error, show retry dialog */	  
		if(responseError.name.equals(getResources().getString(R.string.connection_timeout_error_title)) || 
				responseError.name.equals(getResources().getString(R.string.socket_timeout_error_title))) {
			String title=responseError.name;
			String message=responseError.description;
			String positiveButton=getResources().getString(R.string.retry);
			String neutralButton=getResources().getString(R.string.cancel);
			int requestId=responseError.minValue;

			showRetryDialog(title,message,positiveButton,neutralButton,requestId);	

		} else if(responseError.name.equals(getResources().getString(R.string.password_mismatch)) && (responseError.maxValue==401)){
			/* if password does not match, show alert dialog */
			AlertDialog alertDialog = new Builder(FC_ChangePasswordActivity.this).create();
			alertDialog.setCancelable(false);
			alertDialog.setTitle(responseError.name);
			alertDialog.setMessage(responseError.description);
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new ChangePasswordDismissListener2(FC_ChangePasswordActivity.this));
			alertDialog.show();
		} else if(responseError.name.equals(getResources().getString(R.string.key_parameter_missing))){	
			/* Key missing error, show alert dialog */
			AlertDialog alertDialog = new Builder(FC_ChangePasswordActivity.this).create();
			alertDialog.setCancelable(false);
			alertDialog.setMessage(responseError.description);
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new ChangePasswordInfoDismissListener(FC_ChangePasswordActivity.this));
			alertDialog.show();
		} else if(responseError.name.equals(getResources().getString(R.string.status_forbidden))&&logoutPending) {
			logoutPending=false;
			logout();

		} else if(responseError.name.equals(getResources().getString(R.string.status_forbidden))) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setMessage("You are not authorize user to access this location. Please login/sign up to continue")
			.setPositiveButton("OK", new ChangePasswordRetryListener(FC_ChangePasswordActivity.this));
			AlertDialog alertDlg = alert.create();
			alertDlg.setCancelable(false);
			if(!alertDlg.isShowing()) {
				alertDlg.show();
			}
	      	
		} else {
			toast = Toast.makeText(FC_ChangePasswordActivity.this,responseError.description ,
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		}
		}	
	}

	/**
	 * Displays dialog to send logs to developers
	 * If yes, logs are sent
	 * If no, dialog dismissed
	 * @param title - title of dialog 
	 * @param message - detailed description of dialog
	 * @param yesMSg - yes button string
	 * @param noMsg - no button string
	 * @param requestTag - tag of the failed request
	 * @param responseError - description of error
	 */
	private void showSendLogsDialog(String title, String message,
			String yesMSg, String noMsg, final String requestTag,
			final MatchSummary responseError) {
		Builder alert = new Builder(FC_ChangePasswordActivity.this);
		alert.setTitle(title);
		alert.setMessage(message)
		.setPositiveButton(yesMSg, new ChangePasswordSendLogsListener(FC_ChangePasswordActivity.this,yesMSg,responseError,requestTag))
		.setNeutralButton(noMsg, new ChangePasswordCancelListener(FC_ChangePasswordActivity.this));
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}
	
	
	/**
	 * Displays dialog in case of failure to server communication
	 * @param title - title of dialog 
	 * @param message - detailed description of dialog
	 * @param posMsg - positive button string(in this case "Retry")
	 * @param neuMsg - negative button string(in this case "Cancel")
	 * @param requestId - id of the failed request
	 */
	private void showRetryDialog(String title, String message,
			String posMsg, String neuMsg, final int requestId) {

		Builder alert = new Builder(FC_ChangePasswordActivity.this);
		alert.setTitle(title);
		alert.setMessage(message).setPositiveButton(posMsg,new RetryClickListener(FC_ChangePasswordActivity.this,posMsg,requestId))
		.setNegativeButton(neuMsg,new ChangePasswordDialogCancelListener(this));
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}
	/**
	 * Logs user out from the app
	 */
	final void logout(){
		ChatDatabase c = new ChatDatabase(FC_ChangePasswordActivity.this);
		c.clearData();
		RateAppDialog r = new RateAppDialog(FC_ChangePasswordActivity.this ,
				FC_ChangePasswordActivity.this);
		r.resetRatingState();
		FacebookLoginHandler f = new FacebookLoginHandler(
				FC_ChangePasswordActivity.this, FC_ChangePasswordActivity.this,
				getApplicationContext());
		f.logOut();
		// authManager is created in onStart and never cleared in this class, so this assumes
		// onStart has already run.
		if(authManager.isConnected()) {
			authManager.signOut();
		}
		userSession.clearUserDetails();
		toast = Toast.makeText(this, "You Have Been Logged Out", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		startActivity(Intent.makeRestartActivityTask(new Intent(getApplicationContext(),FC_LoginActivity.class)
				.getComponent()));
		finish();
	}
	@Override
	protected void onPause(){
		super.onPause();
		// Paired with the true set in onResume, so the flag reflects whether this screen is in the
		// foreground.
		FC_ApplicationClass.setNewReleaseShown(false);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
		if(notificationTask!=null){
			notificationTask.cancel(true);
		}
	}
	@Override
	protected void onResume(){
		super.onResume();
		FC_ApplicationClass.setAppContext(FC_ChangePasswordActivity.this);
		FC_ApplicationClass.setNewReleaseShown(true);
		// Registered here and unregistered in onPause, so notifications are received only while
		// this screen is in the foreground.
		LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("showNotification"));
		// A new task is created on every resume and cancelled in onPause. An AsyncTask instance
		// can execute only once.
		notificationTask =new ChangePasswordRefreshTask(FC_ChangePasswordActivity.this);
		if(notificationTask!=null){
			notificationTask.execute();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs once per instance; slideHolder is set in onCreate.
		slideHolder.release();
	}
	
	
	public void menuclick(View v){
				
		// Toggling closes the open slide menu. menuOpen is then forced to false whatever toggle
		// returned.
		menuOpen= slideHolder.toggle();
	
		menuOpen=false;
		switch(v.getId()){

		// resetPending is set before the start so FC_HomeActivity sees it when it is brought to
		// the front.
		case R.id.menu_home:FC_HomeActivity.resetPending=true;
		Intent intent=new Intent(FC_ChangePasswordActivity.this, FC_HomeActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task and removes the
		// screens above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		break;

		case R.id.menu_profile:

			Intent intent1=new Intent(FC_ChangePasswordActivity.this, FC_ProfileActivity.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);			
			startActivity(intent1);
			break;

		case R.id.menu_feedback:
			screenTracker.trackButtonPress("JMC FeedBack");
			startActivity(com.atlassian.jconnect.droid.FeedbackIntents.createFeedbackIntent(FC_ChangePasswordActivity.this, userSession.getEmail(), userSession.getUserId()));
			break;

		case R.id.menu_settings:

			Intent intent2=new Intent(FC_ChangePasswordActivity.this, FC_SettingsActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent2);
			break;
			
		case R.id.menu_help:

			Intent intent3=new Intent(FC_ChangePasswordActivity.this, FC_HowToPlayActivity.class);
			intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent3.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent3);
			break;
			
		case R.id.menu_chngpwd:
			// Without SINGLE_TOP, an existing instance of this screen is finished and recreated,
			// which also clears the entered fields.
			Intent intent4=new Intent(FC_ChangePasswordActivity.this, FC_ChangePasswordActivity.class);
			intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent4);
		
			break;
		case R.id.menu_rate:
			AppRater.rateApp(FC_ChangePasswordActivity.this);
			break;
			
		case R.id.menu_logout:

			// Logout asks for confirmation first. "No" leaves the session untouched.
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Logout")
			.setMessage("Would you like to logout?")
			.setPositiveButton("Yes", new PasswordRetryDialogListener(FC_ChangePasswordActivity.this))
			.setNegativeButton("No", new ChangePasswordDismissListener(FC_ChangePasswordActivity.this))
			.show();
			break;   		        	

		default:
			break;
		}
	}
}
