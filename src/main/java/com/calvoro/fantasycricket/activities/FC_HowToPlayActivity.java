package com.calvoro.fantasycricket.activities;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.application.FC_ApplicationClass;
import com.calvoro.fantasycricket.classes.DialogHelper;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.NonUnderlinedClickableSpan;
import com.calvoro.fantasycricket.classes.RateAppDialog;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SlideHolder;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.parser.ResultCallback;
import com.calvoro.fantasycricket.parser.UserCallback;
import com.calvoro.fantasycricket.response_classes.MatchSummary;
import com.calvoro.fantasycricket.database.ChatDatabase;
import com.calvoro.fantasycricket.classes.AppRater;

import app.facebook.FacebookLoginHandler;
import app.facebook.LoginError;
import app.facebook.LoginListener;
import app.facebook.UserProfile;
import app.googleplus.GooglePlusLoginListener;
import app.googleplus.GooglePlusProfile;
import app.googleplus.GooglePlusSession;

/**
 * Implements App's 'How to play' screen<br> it 
 * provide brief introduction of app<br>
 * It shows images that have explanation text
*/
public class FC_HowToPlayActivity extends android.support.v4.app.FragmentActivity implements LoginListener,
GooglePlusLoginListener, UserCallback, ResultCallback{
	private HowToPlayLoadTask pollTask;
	private final BroadcastReceiver notificationReceiver = new NotificationReceiver2(this);
	SlideHolder slideHolder;
	private ImageView menuProfileImage;
	private  SpinnerDialog loadingDialog;
	UserPreferences userSession;
	DialogHelper apiPresenter;
	GooglePlusSession authManager;
	ViewPager viewPager;
	Handler handler;
	private Runnable slideshowRunnable;
	int currentSlide=0;
	ImageView dotOne;
	ImageView dotTwo;
	ImageView dotThree;
	private GoogleAnalyticsTracker screenTracker;
	boolean logoutPending=false;
	private boolean forbiddenDialogShown=false;
	boolean menuOpen=false;
	private Toast toast;
	/* Called after onCreate() is called */
	@Override
	protected void onStart() {
		super.onStart();
		/* Set app context */
		FC_ApplicationClass.setAppContext(FC_HowToPlayActivity.this);
		/* Fetch user picture */
		userSession.loadUserPicture(menuProfileImage);
		// The tracker is rebuilt after each onStop, so the screen view is recorded each time the
		// screen becomes visible again.
		if(screenTracker==null){
			screenTracker=new GoogleAnalyticsTracker();
		}
		/* Track screen to record screen exposures */
		screenTracker.initialize(FC_HowToPlayActivity.this);
		screenTracker.trackScreen("How To Play Screen");
		if (loadingDialog==null) {
			loadingDialog=new SpinnerDialog(FC_HowToPlayActivity.this);
		}
		if (apiPresenter==null) {
			apiPresenter= new DialogHelper(FC_HowToPlayActivity.this,FC_HowToPlayActivity.this);
		}
		if (authManager==null) {
			authManager=new GooglePlusSession(FC_HowToPlayActivity.this);
		}
	}


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_howtoplay);
		/* Get user related details */
		userSession= new UserPreferences(this);
		// The handler is created here so it is non-null when onResume posts the slideshow.
		handler=new Handler();
		slideHolder=findViewById(R.id.slideHolder);
		TextView website= findViewById(R.id.txt_websiteLink);
		
		/* Disable touch interception by the slide holder */
		slideHolder.setAllowInterceptTouch(false);
        /* Get required views for menu button, menu profile image, change password entry and pager */
		menuProfileImage=findViewById(R.id.img_menuprofile);
		final RelativeLayout menuChngpwd=findViewById(R.id.menu_chngpwd);
		ImageView menuImg=findViewById(R.id.btn_actionbar);
		viewPager=findViewById(R.id.viewPager);
		/* Open menu if toggled */
		HowToPlayToggleClickListener switchListener = new HowToPlayToggleClickListener(FC_HowToPlayActivity.this);
		menuImg.setOnClickListener(switchListener);
		/* Don't display 'Change Password' on menu if user logged in with Facebook or Google Plus */
		if(userSession.getFacebookId()!=null||userSession.getGooglePlusId()!=null){
			menuChngpwd.setVisibility(View.GONE);
		}
		
		HomePagerAdapter2 myPagerAdapter = new HomePagerAdapter2(getSupportFragmentManager());
		dotOne=findViewById(R.id.imgOne);
		dotTwo=findViewById(R.id.imgTwo);
		dotThree=findViewById(R.id.imgThree);
		
		// Keeps up to three pages on each side of the current one, so the nearby slides are not
		// destroyed and rebuilt while paging.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(myPagerAdapter);
		// The first dot is highlighted to match this initial page. The page change listener keeps
		// the dots in step afterwards.
		viewPager.setCurrentItem(0, true);
		dotOne.setImageResource(R.drawable.yellow_dot_image);
		/* Listen for page changes */
		viewPager.addOnPageChangeListener(new HowToPlayPageChangeListener(this));
		
		slideshowRunnable =new HowToPlaySlideRunnable(this);
		
		website.setText(Html.fromHtml("<normal>For more details visit our website:</normal><br/><a href='http://www.sportsleague.example/how-to-play'><big>www.sportsleague.example</big></a>"));
		website.setMovementMethod(LinkMovementMethod.getInstance());
		makeLinksNonUnderlined(website);
		
		
	}
	
	private void makeLinksNonUnderlined( TextView mTextView) { 
	    // The cast needs Spannable text. setMovementMethod is called before this, and it makes the
	    // TextView store its text as Spannable, so that order must be kept.
	    Spannable mySpannable = (Spannable) mTextView.getText();
	    URLSpan[] urls = mySpannable.getSpans(0, mySpannable.length(), URLSpan.class);
	    for (URLSpan url : urls)
	    {
	        // Each URLSpan is replaced over the same range with the same URL, so links still open
	        // but lose their underline.
	        int start = mySpannable.getSpanStart(url);
	        int end = mySpannable.getSpanEnd(url);
	        mySpannable.removeSpan(url);
	        mySpannable.setSpan(new NonUnderlinedClickableSpan(url.getURL()), start, end, 0);
	    }
	    // Setting the text again applies the replaced spans.
	    mTextView.setText(mySpannable);
	}
	
	/**
	 * Sends API call to server to get user info <br \>
	 * @param task - name of the task sent with the request
	 */
	final void requestUserData(String task) {
			
			/* Starts loading dialog */	
			if (loadingDialog!=null) {
				if (!loadingDialog.isShowing()){
					loadingDialog.show();
				}
			}
			
		/* Send API call */
		ApiClient apiClient = new ApiClient();
		apiClient.requestUserInfo(task);
	}
	/**
	 * Sends message to server on fail of any request  
	 * @param response - server response
	 * @param errorTitle - error title as sent by the server
	 * @param errorMessage - error message as sent by the server
	 * @param requestId - id of the failed request
	 */
	final void reportError(String response,String errorTitle,String errorMessage,int requestId){
		ApiClient apiClient = new ApiClient();
		apiClient.sendErrorLog(response,errorTitle,errorMessage,requestId,
				" OS Version : "+System.getProperty("os.version")+
				" API Level : "+ android.os.Build.VERSION.SDK_INT +
				" Model : " + android.os.Build.MODEL);
	}	
	/**
	 * Handles failure received from server for getting user info
	 */	@Override
	public void onUserFailed() {
		/* Dismiss loading dialog */	
		if (loadingDialog!=null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
		// Clear the pending flag before logging out so a later forbidden result is not handled as
		// part of this logout.
		logoutPending=false;
		logout();
	}

	@Override
	public void onUserLoaded(UserPreferences user) {
		// Management not required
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
		/* Check if logs should be sent to developers based on user settings */
		SharePrefs prefs = new SharePrefs(this);
		// Unboxing `logs` throws if it is null. Both branches dismiss the spinner before showing
		// any dialog.
		if (!logs && prefs.getDisplayLogs()) {
			
			/* Dismiss loading dialog */	
			if (loadingDialog!=null) {
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
			
			String title=getResources().getString(R.string.send_logs_title);
			String message=getResources().getString(R.string.send_logs_message);
			String positive=getResources().getString(R.string.send_logs_yes);
			String negative=getResources().getString(R.string.send_logs_no);
	
			showSendLogsDialog(title,message,positive,negative,requestTag,responseError);
		}
		else {
		/* Dismiss loading dialog */			
		if (loadingDialog!=null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
				
				
		Logger.logError("FC_FantasyCricketHowToPlayActivity","error title :"+responseError.name);
		Logger.logError("FC_FantasyCricketHowToPlayActivity","error message :"+responseError.description);
		Logger.logError("FC_FantasyCricketHowToPlayActivity","requestId : "+responseError.minValue);
	  	/* connection timeout error, show retry dialog */	   
		if(responseError.name.equals(getResources().getString(R.string.connection_timeout_error_title)) || 
		responseError.name.equals(getResources().getString(R.string.socket_timeout_error_title))) {
			String title=responseError.name;
			String message=responseError.description;
			String positive=getResources().getString(R.string.retry);
			String negative=getResources().getString(R.string.cancel);
			int requestId=responseError.minValue;
			
			showRetryDialog(title,message,positive,negative,requestId);

	  		
		} else if(responseError.name.equals(getResources().getString(R.string.status_forbidden))&&logoutPending) {
			logoutPending=false;
			logout();

		} else if(responseError.name.equals(getResources().getString(R.string.status_forbidden))) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setMessage("You are not authorize user to access this location. Please login/sign up to continue")
			.setPositiveButton("OK", new HowToPlayCancelListener(FC_HowToPlayActivity.this));
			AlertDialog alertDlg = alert.create();
			alertDlg.setCancelable(false);
			// forbiddenDialogShown is never reset, so this dialog appears at most once per
			// activity instance. Later forbidden results are ignored.
			if(!alertDlg.isShowing()&&!forbiddenDialogShown) {
				forbiddenDialogShown=true;
				alertDlg.show();
			}

		} else {
			toast = Toast.makeText(FC_HowToPlayActivity.this,responseError.description ,Toast.LENGTH_LONG);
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
		Builder alert = new Builder(FC_HowToPlayActivity.this);
		alert.setTitle(title);
		alert.setMessage(message)
		.setPositiveButton(yesMSg, new HowToPlaySendLogsListener(FC_HowToPlayActivity.this,yesMSg,responseError,requestTag))
		.setNeutralButton(noMsg, new HowToPlayDismissListener(FC_HowToPlayActivity.this));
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
		
			Builder alert = new Builder(FC_HowToPlayActivity.this);
			alert.setTitle(title);
			alert.setMessage(message).setPositiveButton(posMsg,new HowToPlayRetryDialogListener(FC_HowToPlayActivity.this,posMsg,requestId))
			.setNegativeButton(neuMsg,new HowToPlayCloseDialogListener(FC_HowToPlayActivity.this));
			AlertDialog alertDialog = alert.create();
			alertDialog.show();
		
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
	 * Logs user out from the app
	 */
	final void logout(){
		ChatDatabase c = new ChatDatabase(FC_HowToPlayActivity.this);
		c.clearData();
		RateAppDialog r = new RateAppDialog(FC_HowToPlayActivity.this ,
				FC_HowToPlayActivity.this);
		r.resetRatingState();
		FacebookLoginHandler f = new FacebookLoginHandler(
				FC_HowToPlayActivity.this, FC_HowToPlayActivity.this,
				getApplicationContext());
		f.logOut();
		// authManager is nulled in onStop, so the sign-out runs only between onStart and onStop.
		if(authManager!=null && authManager.isConnected()) {
			authManager.signOut();
		}
		userSession.clearUserDetails();
		toast = Toast.makeText(FC_HowToPlayActivity.this, "You Have Been Logged Out", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		startActivity(Intent.makeRestartActivityTask(new Intent(getApplicationContext(),FC_LoginActivity.class)
				.getComponent()));
		finish();
	}

	@Override
	public void onLoginResult(boolean success, GooglePlusProfile profile) {
		// Management not required
	}
	@Override
	public void onLoginResult(boolean success, LoginError error) {
		// Management not required
		
	}

	@Override
	public void onProfileResult(UserProfile profile, LoginError error) {
		// Management not required
		
	}
	@Override
	protected void onStop() {
		super.onStop();
		// These four are cleared on every stop and recreated in onStart. They are non-null only
		// while the screen is started, which covers logout's authManager and the feedback entry's
		// screenTracker.
		screenTracker = null;
		loadingDialog=null;
		apiPresenter=null;
		authManager=null;
	}
	@Override
	protected void onPause() {
		super.onPause();
		FC_ApplicationClass.setNewReleaseShown(false);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);	
		if(pollTask!=null){
			pollTask.cancel(true);
		}
		/* remove runnable to stop slide show */
		if(handler!=null) {
			handler.removeCallbacks(slideshowRunnable);
		}

	}
	@Override
	protected void onResume(){
		super.onResume();
		FC_ApplicationClass.setNewReleaseShown(true);
		FC_ApplicationClass.setAppContext(FC_HowToPlayActivity.this);
		// Registered here and unregistered in onPause, so notifications are received only while
		// this screen is in the foreground.
		LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("showNotification"));
		
		// A new task is created on each resume and cancelled in onPause, since a task instance can
		// execute only once.
		pollTask=new HowToPlayLoadTask(FC_HowToPlayActivity.this);
		if(pollTask!=null){
			pollTask.execute();
		}
		/* Post runnable to start slide show */
		handler.postDelayed(slideshowRunnable, 10000);
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs once per instance; slideHolder is set in onCreate.
		slideHolder.release();
	}
	
	/**
	 * Handles clicks on the slide menu entries: home, profile, feedback, settings,
	 * how to play, change password, rate app and logout.
	 */
	public void menuclick(View v){
		
		// Toggling closes the open slide menu. menuOpen is then forced to false whatever toggle
		// returned.
		menuOpen=slideHolder.toggle();

		menuOpen=false;
		switch(v.getId()){
		
		case R.id.menu_home:FC_HomeActivity.resetPending=true;
		Intent intent=new Intent(FC_HowToPlayActivity.this, FC_HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		break;
		
		case R.id.menu_profile:

			Intent intent1=new Intent(FC_HowToPlayActivity.this, FC_ProfileActivity.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);			
			startActivity(intent1);
			break;
		case R.id.menu_feedback:
			// screenTracker is non-null here only while the screen is started.
			screenTracker.trackButtonPress("JMC FeedBack");
			startActivity(com.atlassian.jconnect.droid.FeedbackIntents.createFeedbackIntent(FC_HowToPlayActivity.this, userSession.getEmail(), userSession.getUserId()));
		
			break;

		case R.id.menu_settings:

			Intent intent2=new Intent(FC_HowToPlayActivity.this, FC_SettingsActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent2);
			break;
		case R.id.menu_help:

			// CLEAR_TOP with SINGLE_TOP brings back the existing instance of this screen instead
			// of stacking a new one.
			Intent intent3=new Intent(FC_HowToPlayActivity.this, FC_HowToPlayActivity.class);
			intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent3.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent3);
			break;

		case R.id.menu_chngpwd:
			// Without SINGLE_TOP, an existing change-password screen is finished and recreated.
			Intent intent4=new Intent(FC_HowToPlayActivity.this, FC_ChangePasswordActivity.class);
			intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent4);
		
			break;
		case R.id.menu_rate:
			AppRater.rateApp(FC_HowToPlayActivity.this);
			break;
			
		case R.id.menu_logout:

		    new AlertDialog.Builder(this)
		       .setTitle("Logout")
		       .setMessage("Would you like to logout?")
		       .setPositiveButton("Yes", new HowToPlayRetryListener(FC_HowToPlayActivity.this))
		       .setNegativeButton("No", new HowToPlayDialogCancelListener(this))
		       .show();
		    break;   		        	
		default:
			break;
		}
	}
}
