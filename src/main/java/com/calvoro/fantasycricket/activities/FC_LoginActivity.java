/*
 * Runs the sign-in screen: a slide pager with indicator dots, buttons for email login, sign-up,
 * Google+ and Facebook, and the callbacks that the API client and the social login handlers report
 * back into. A social sign-in starts from onClick. The profile callback stores identity fields in
 * UserPreferences and derives authToken, then calls an ApiClient login. onCached or onUpdate saves
 * the returned id and key and calls fetchAuthState, and onUserLoaded opens the home screen and
 * finishes. Server errors arrive in onResult, which chooses a toast, a dialog or a fragment to
 * hand them to. One shared spinner serves every flow, and the push registration ID is cached in
 * private preferences, keyed by app version.
 */
package com.calvoro.fantasycricket.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.application.FC_ApplicationClass;
import com.calvoro.fantasycricket.classes.AnalyticsEvents;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.NetworkUtils;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.fragments.ForgotPasswordHost;
import com.calvoro.fantasycricket.fragments.LoginFragment;
import com.calvoro.fantasycricket.fragments.SignUpFragment;
import com.calvoro.fantasycricket.parser.ErrorListener;
import com.calvoro.fantasycricket.parser.ResponseListener;
import com.calvoro.fantasycricket.parser.ResultCallback;
import com.calvoro.fantasycricket.parser.UserCallback;
import com.calvoro.fantasycricket.parser.UserResponseCallback;
import com.calvoro.fantasycricket.response_classes.MatchSummary;
import com.calvoro.fantasycricket.response_classes.PlayerDetail;
import com.calvoro.fantasycricket.response_classes.TeamInfo;
import com.calvoro.fantasycricket.response_classes.TeamSummary;

import app.facebook.FacebookLoginHandler;
import app.facebook.LoginError;
import app.facebook.LoginListener;
import app.facebook.UserProfile;
import app.googleplus.GooglePlusLoginHandler;
import app.googleplus.GooglePlusLoginListener;
import app.googleplus.GooglePlusProfile;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FC_LoginActivity extends FragmentActivity
		implements View.OnClickListener, LoginListener,
		GooglePlusLoginListener, ForgotPasswordHost,
		UserResponseCallback, ResponseListener,
		UserCallback, ResultCallback, ErrorListener {

	/**
	 * Initialized in onCreate before the first trackScreen call, and reused for every button-press
	 * event on this screen.
	 */
	private final GoogleAnalyticsTracker analytics = new GoogleAnalyticsTracker();
	/**
	 * Single spinner shared by all login flows; each request shows it and the matching callback
	 * hides, dismisses or cancels it, always behind a null and isShowing check.
	 */
	private SpinnerDialog progressDialog;
	private Button facebookSignInButton,
			googlePlusSignInButton;

    /**
     * Page indicator dots; imageFour is looked up only in portrait, so it stays null in landscape.
     */
    ImageView imageOne, imageTwo, imageThree, imageFour;
	LoginFragment loginFragment;
	private SignUpFragment signupFragment;
    /**
     * Posted on the handler 10000 ms after onResume and removed in onPause, so it only runs while
     * the screen stays in front.
     */
    private Runnable hideTask;
	private Toast toast;
	private UserPreferences session;
	private FacebookLoginHandler facebookSignIn;
	private GooglePlusLoginHandler googleSignIn;
	private FrameLayout fragmentContainer;
	ViewPager viewPager;
	/**
	 * userId is overwritten by several paths: resendVerification stores the request id, onSuccess
	 * stores user.code, and the 403 branch of onResult stores st.label.
	 */
	String userId = null,
			password,
			registrationId;
	/**
	 * userName holds the value saved with setApiKey; authToken must be set by a social profile
	 * callback before loginWithGoogle or loginWithFacebook reads it.
	 */
	private String	userName = null,
					userRole = null,
					authToken;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
    Handler handler;
    Context context;
	int retryCount = 0;
    GoogleCloudMessaging gcm;
    /**
     * Static and set again on each onCreate from a resource flag; it decides the pager's offscreen
     * limit and whether imgFour is looked up.
     */
    static boolean isLandscape;
	String email;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		analytics.initialize(this);
		analytics.trackScreen("Login Screen");

		// The resource boolean picks a fixed orientation, so the layout chosen from resources and
		// the isLandscape flag always agree.
		if(getResources().getBoolean(R.bool.portrait_only)){
			isLandscape = false;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}  else {
			isLandscape = true;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		// Set content view
		setContentView(R.layout.activity_login);

		// Also set again in onResume, so the application class points at this activity whenever it
		// is in front.
		FC_ApplicationClass.setAppContext(this);
		Button loginButton;

		loginButton = (Button) findViewById(R.id.login_button);
		fragmentContainer = (FrameLayout) findViewById(R.id.frame_userteam);
		viewPager = (ViewPager) findViewById(R.id.viewPager);

		googlePlusSignInButton = (Button) findViewById(R.id.google_plus_sign_in_button);
		facebookSignInButton = (Button) findViewById(R.id.facebook_sign_in_button);

		Button signupButton = (Button) findViewById(R.id.signup);

		imageOne = (ImageView) findViewById(R.id.imgOne);
        imageTwo = (ImageView) findViewById(R.id.imgTwo);
        imageThree = (ImageView) findViewById(R.id.imgThree);

		loginButton.setOnClickListener(this);
		googlePlusSignInButton.setOnClickListener(this);
		facebookSignInButton.setOnClickListener(this);
		signupButton.setOnClickListener(this);

        imageOne.setVisibility(View.VISIBLE);
		if(!isLandscape) {
			imageFour = (ImageView) findViewById(R.id.imgFour);
		}
        // Keeps four neighbouring slides alive in portrait and three in landscape, so swiping does
        // not rebuild their fragments.
        if(!isLandscape){
            viewPager.setOffscreenPageLimit(4);
        } else {
            viewPager.setOffscreenPageLimit(3);
        }
		LoginPagerAdapter adapterViewPager;
		adapterViewPager = new LoginPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapterViewPager);
		// Starts on the first slide and marks its dot yellow, so the indicator matches the page
		// before any page-change event arrives.
		viewPager.setCurrentItem(0, true);
        imageOne.setImageResource(R.drawable.yellow_dot_image);


		viewPager.addOnPageChangeListener(new LoginPageChangeListener(this));

        handler = new Handler();

        hideTask = new LoginSlideRunnable(this);

		// After a recreation the fragment manager restores fragments by tag; if either form came
		// back, the container is made visible again so it is not hidden behind the pager.
		loginFragment = (LoginFragment) getSupportFragmentManager()
				.findFragmentByTag("login_fragment");
		signupFragment = (SignUpFragment) getSupportFragmentManager()
				.findFragmentByTag("signup_fragment");

		if (loginFragment != null
				|| signupFragment != null) {
			fragmentContainer
					.setVisibility(View.VISIBLE);
		}

		fragmentManager = getSupportFragmentManager();
		progressDialog = new SpinnerDialog(this);

		session = new UserPreferences(this);

		googleSignIn = new GooglePlusLoginHandler(this, this);
		facebookSignIn = new FacebookLoginHandler(this, this, getApplicationContext());

		// Check device has Google Play Services installed
		if (checkPlayServices(0)) {

            gcm = GoogleCloudMessaging.getInstance(this);
            context = this;

            // An empty result means no stored ID, or one saved under another app version; then a
            // new registration starts, otherwise the cached ID becomes the session's notification
            // token.
            registrationId = getRegistrationId(context);

            if (registrationId.isEmpty()) {
                registerForPush();
            }
            else {
                session.setNotificationToken(registrationId);
            }
        }
	}

	/**
	 * Sends the profile fields stored by the Google+ onLoginResult, with null as the fourth
	 * argument and the hashed authToken; no spinner is shown here because onClick already showed
	 * it.
	 */
	final void loginWithGoogle() {
		new ApiClient().googlePlusLogin(session.getEmail(),
				session.getGooglePlusId(), session.getRealName(), null, session.getNotificationToken(), session.getImageUrl(), authToken);
	}

	final void loginWithFacebook() {

		// The spinner is shown only while isNewReleaseShown is true, which onResume sets and
		// onPause clears, so a paused activity never opens a dialog.
		if(FC_ApplicationClass.isNewReleaseShown()){
			if(progressDialog !=null && !progressDialog.isShowing()){
				progressDialog.show();
			}
		}
		new ApiClient().facebookLogin(
				session.getEmail(), session.getFacebookId(),
				session.getRealName(), null,session.getNotificationToken(),session.getImageUrl(), authToken);
    }

    /**
     * Fetch user profile after login
     */
	private void fetchUserProfile() {

		if(FC_ApplicationClass.isNewReleaseShown()){
			if(progressDialog !=null && !progressDialog.isShowing()){
				progressDialog.show();
			}
		}
		// The follow-up step after saveCredentialsAndLogin has stored the id and key; onUserLoaded
		// copies the real name and moves to the home screen.
		new ApiClient().fetchAuthState();
	}

    /**
     * Resend verification.
     *
     * @param requestId the request id
     */
    final void resendVerification(String requestId) {
		// The id is kept in userId so the screen still holds it after the request.
		userId = requestId;
		if(FC_ApplicationClass.isNewReleaseShown()){
			if(progressDialog !=null && !progressDialog.isShowing()){
				progressDialog.show();
			}
		}
		new ApiClient().sendVerificationEmail(requestId);
	}

    /**
     * Login with email.
     *
     * @param requestId the request id
     * @param apikey    the apikey
     */
    public final void loginWithEmail(String requestId, String apikey) {
		// Email and password stay in fields for the life of the activity; the stored notification
		// token goes with the request so the server can link this device.
		email =  requestId;
		password = apikey;
		if(FC_ApplicationClass.isNewReleaseShown()){
			if(progressDialog !=null && !progressDialog.isShowing()){
				progressDialog.show();
			}
		}
		new ApiClient().emailLogin(requestId, apikey, session.getNotificationToken());
	}

	/**
	 * Send device report. for reporting device versions etc,
	 */
	final void sendDeviceReport(String apiCallName, String url, String parameters, int requestUniqueId) {
		// Example: os.version "4.19", SDK 30 and model "X" give the description " OS Version :
		// 4.19 API Level : 30 Model : X", sent along with the failing call's name, URL, parameters
		// and request id.
		String osVersion = System.getProperty("os.version") + " API Level : " + String.valueOf(Build.VERSION.SDK_INT);
		String deviceModel = " OS Version : " + osVersion + " Model : " + Build.MODEL;
		new ApiClient().sendErrorLog(apiCallName, url, parameters, requestUniqueId, deviceModel);
	}

	/**
	 * The context argument is not used; the result is always this activity's private preferences
	 * file, named by the class's simple name, which holds the push registration data.
	 */
	private SharedPreferences getPreferences(Context context) {
		return getSharedPreferences(FC_LoginActivity.class.getSimpleName(),
				Context.MODE_PRIVATE);
	}


	@Override
	public void onSuccess(final PlayerDetail user) {

		// Both message and code must be non-null; otherwise nothing is stored, the spinner stays,
		// and the user remains on this screen.
		if (user.message != null && user.code != null) {
			hideProgress();
            // The response fields are stored under different names: code becomes the user id,
            // message the api key, detail the newsletter setting and enabled the do-not-disturb
            // flag.
            userId = user.code;
			userName = user.message;
			userRole = user.detail;
			// Closes the email login form first, so it is gone if the user comes back to this
			// activity.
			dismissLoginFragment();
			session.setFantasyAccount(true);
			if (userId != null && userName != null) {
				AnalyticsEvents appTracker = new AnalyticsEvents(this);
				appTracker.trackFantasyCricketLogin();

				analytics.trackButtonPress("Login With Fantasy Cricket");
				session.setUserId(userId);
				session.setApiKey(userName);
				session.setNewsLetters(userRole);
				session.setDnd(user.enabled);

			}

			// starts home activity
			Intent intent = new Intent(FC_LoginActivity.this,
					FC_HomeActivity.class);
			// This path starts the home screen without finishing this activity, unlike
			// onUserLoaded.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	public void onCached(PlayerDetail user) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		facebookSignInButton.setEnabled(true);

		saveCredentialsAndLogin(user.code, user.message,
				user.enabled);

		AnalyticsEvents appTracker = new AnalyticsEvents(this);
		appTracker.trackFacebookLogin();
		analytics.trackButtonPress("Login With Facebook");
	}

	@Override
	public void onUpdate(PlayerDetail player) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		googlePlusSignInButton.setEnabled(true);

		saveCredentialsAndLogin(player.code, player.message,
				player.enabled);

		AnalyticsEvents appTracker = new AnalyticsEvents(this);
		appTracker.trackGooglePlusLogin();
		analytics.trackButtonPress("Login With Google+");
	}

	/**
	 * Social logins always get role "1" and are marked as not being fantasy accounts; if either id
	 * or key is null nothing is stored and no profile fetch follows, so the user stays here.
	 */
	private void saveCredentialsAndLogin(String id, String apiKey, boolean notify) {

		userRole = "1";
		session.setFantasyAccount(false);
		if (id != null && apiKey != null) {
			this.userId = id;
			this.userName = apiKey;

			session.setUserId(id);
			session.setApiKey(apiKey);
			session.setNewsLetters(userRole);
			session.setDnd(notify);
			fetchUserProfile();
		}
	}

	/**
	 * Unlike the login methods, this does not check isNewReleaseShown, so it shows the spinner
	 * even while the activity is paused.
	 */
	public void showProgress() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	private void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			// Uses hide rather than dismiss, so the same dialog instance can be shown again by the
			// next request.
			progressDialog.hide();
		}
	}

	@Override
	public void onResponse(TeamSummary response) {
		// The result goes to the sign-up form only when it carries both a team image URL and a
		// team name and that form is visible; otherwise it is dropped.
		if (response.teamImageUrl != null && response.teamName != null
				&& isSignupVisible()) {
			signupFragment.showMessageDialog(response.teamName, response.role,
					response.state);
		}
	}

	@Override
	public void onLoginResult(boolean isSuccess,
							  LoginError exception) {
		// Facebook login result: isSuccess is not read; the button is always re-enabled, and only
		// an error titled "Permission Missing" produces a message.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		facebookSignInButton.setEnabled(true);
		if (exception != null) {
			if (exception.getTitle().equals("Permission Missing")) {
				toast = Toast.makeText(
						this,
						"Email required to login with Facebook",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	@Override
	public void onPasswordResetResult(boolean isSuccess) {
		// isSuccess is not read; the "Send" status goes to the login form's forgot-password view
		// only when that form is visible.
		if (isLoginFragmentVisible()) {
			loginFragment.submitForgotPassword("Send",
					"A Email Has Been Send To The Given Address. Please visit the link to reset your password.");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * On User Result calls.
	 *
	 * @param preferences the preferences
	 */
	@Override
	public void onUserLoaded(UserPreferences preferences) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		session.setRealName(preferences.getRealName());

		Intent intent = new Intent(this,
				FC_HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

    /**
     * On User Failed.
     */
    @Override
	public void onUserFailed() {
	}

	/**
	 * Google+ result: clearing the Facebook id leaves only one provider id in the session before
	 * loginWithGoogle reads it.
	 */
	@Override
	public void onLoginResult(boolean isSuccess,
			GooglePlusProfile profile) {
		if (isSuccess) {
			session.setFacebookId(null);
			session.setEmail(profile.getEmail());
			session.setGooglePlusId(profile.getId());
			session.setRealName(profile.getName());
			session.setImageUrl(profile.getImageUrl());
			// The token is the MD5 hex of the account id followed by a fixed suffix, always 32
			// lowercase hex characters.
			authToken = profile.getId() + "AUTH_SALT_PLACEHOLDER";
			authToken = md5Hex(authToken);
			if(session.getNotificationToken() != null) {

				Logger.logInfo("GCM ID", session.getNotificationToken());
			}
			loginWithGoogle();
		} else {
			toast = Toast.makeText(this, "Login Failed",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	public void onProfileResult(UserProfile userProfile,
								LoginError exception) {
		if (exception == null) {
			session.setGooglePlusId(null);
			session.setEmail(userProfile.getEmail());
			session.setFacebookId(userProfile.getId());
			session.setRealName(userProfile.getName());
			session.setImageUrl("https://graph.facebook.com/"+userProfile.getId()+"/picture?width=350&height=350");
			authToken = userProfile.getId() + "AUTH_SALT_PLACEHOLDER";
			authToken = md5Hex(authToken);
			if(session.getNotificationToken() != null) {
				Logger.logInfo("GCM ID", session.getNotificationToken());
			}
			loginWithFacebook();
		} else {
			toast = Toast.makeText(this, "Login Failed",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	public void onFailure(final TeamInfo error) {

		// The alert appears only if the spinner was still showing; if it was already closed, the
		// error is dropped. cancel also fires any cancel listener set on the dialog.
		if (error != null) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
				AlertDialog mAlert = new AlertDialog.Builder(FC_LoginActivity.this)
						.create();
				mAlert.setCancelable(false);
				mAlert.setTitle(error.label);
				mAlert.setMessage(error.value);
				// The OK handler is empty; the button only closes the dialog, which cannot be
				// cancelled any other way.
				mAlert.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				mAlert.show();
			}
		}
	}

	@Override
	public void onViewInflated() {
		// Relies on loginFragment having been created, since it is used without a null check.
		loginFragment.dismissForgotPassword();
	}

	@Override
	public void onBackPressed() {
		// Order matters: a visible login form takes the back press first, then a visible sign-up
		// form is removed and its container hidden, and only then is the task sent to the
		// background instead of finishing.
		if (!dismissLoginFragment()) {
			if (isSignupVisible()) {
				fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.remove(signupFragment);

				fragmentTransaction.commit();
				fragmentContainer
						.setVisibility(View.GONE);
			} else {
				moveTaskToBack(true);
			}
		}

	}

	private void registerForPush() {
		// Registration runs in an AsyncTask off the main thread; no parameters are passed.
		GcmRegisterTask gcmTask = new GcmRegisterTask(this);
		gcmTask.execute(null, null, null);
	}
	/**
	 * The ID is stored with the current version code so getRegistrationId can reject it after an
	 * upgrade; commit writes at once, and the session gets the same token.
	 */
	final void saveRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = getPreferences(context);
		int appVersion = getAppVersion(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("registration_id", regId);
		editor.putInt("appVersion", appVersion);
		editor.commit();
		session.setNotificationToken(regId);

	}

	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	private String getRegistrationId(Context context) {

		final SharedPreferences prefs = getPreferences(context);
		String registrationId = prefs.getString("registration_id", "");
		if (registrationId.isEmpty()) {
			Logger.logWarning("FC_LoginActivity", "Registration not found.");
			return "";
		}
		// A registration ID stored by another app version is not used.
		int registeredVersion = prefs.getInt(
				"appVersion", Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
            Logger.logWarning("FC_LoginActivity", "App version changed.");
            return "";
		}
		return registrationId;
	}

	/**
	 * Any status other than SUCCESS returns false; only type 1, used by the Google+ button, shows
	 * the error dialog for a recoverable status, and type 0 just logs.
	 */
	private boolean checkPlayServices(int type) {

		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (status != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(status) && type == 1) {
                GooglePlayServicesUtil.getErrorDialog(status, this, 9000).show();
            } else {
                Logger.logWarning("FC_LoginActivity",
						"This device is not supported.");
            }
			return false;
		}
		return true;
	}


	/**
	 * Hashes the UTF-8 bytes into 16 bytes and returns them as 32 hex characters; a missing
	 * algorithm or charset becomes an unchecked exception.
	 */
	private String md5Hex(String message) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return hex(md.digest(message.getBytes("UTF-8")));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}
	}

	private String hex(byte[] array) {
		StringBuilder sb = new StringBuilder();
		for (byte b : array) {
			// OR-ing 0x100 forces three hex digits so substring keeps two with a leading zero:
			// 0x0A becomes "10a" then "0a", and -1 becomes 0x1ff then "ff".
			sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
		}
		return sb.toString();
	}



	@Override
	public void onClick(View v) {
		// Without a network, no button does anything beyond showing the no-connection toast.
		if (NetworkUtils.isNetworkAvailable(this)) {

			if (v.getId() == R.id.google_plus_sign_in_button) {
				if (checkPlayServices(1)) {
					// Disabling the button blocks repeat taps while connecting; onActivityResult
					// or onUpdate enables it again.
					googlePlusSignInButton.setEnabled(false);
					if (progressDialog != null
							&& !progressDialog.isShowing()) {
						progressDialog.show();
					}
					googleSignIn.connect();
				}
			} else if (v.getId() == R.id.facebook_sign_in_button) {
				// Disabled until onLoginResult or onCached re-enables it.
				facebookSignInButton.setEnabled(false);

				if (progressDialog != null
						&& !progressDialog.isShowing()) {
					progressDialog.show();
				}

				facebookSignIn.login();
			} else if(v.getId() == R.id.login_button){

				// Each tap creates a new form and replaces whatever the container holds, using the
				// tag that isLoginFragmentVisible and onCreate look up.
				loginFragment = new LoginFragment();
				fragmentContainer
						.setVisibility(View.VISIBLE);

				fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.setCustomAnimations(
						R.anim.anim_fade_in,
						R.anim.anim_fade_out);
				fragmentTransaction.replace(
						fragmentContainer.getId(),
						loginFragment,
						"login_fragment");

				fragmentTransaction.commit();
				analytics.trackScreen("Fantasy Login Screen");

			}  else if (v.getId() == R.id.signup) {
				// Same replace-by-tag as the login form, so only one of the two forms sits in the
				// container at a time.
				fragmentContainer
						.setVisibility(View.VISIBLE);
				signupFragment = new SignUpFragment();
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.setCustomAnimations(
						R.anim.anim_fade_in,
						R.anim.anim_fade_out);
				fragmentTransaction.replace(
						fragmentContainer.getId(),
						signupFragment,
						"signup_fragment");

				fragmentTransaction.commit();
				analytics.trackScreen("Sign Up Screen");
			}
		} else{
			toast = Toast
					.makeText(
							this,
							getResources()
									.getString(
											R.string.no_Internet_connection_error_description),
							Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Request code 0 goes to the Google+ handler; the button is re-enabled whatever the
		// result, and the spinner closes only on cancel. Code 64206 goes to the Facebook handler
		// with its intent.
		if (requestCode == 0) {
			googleSignIn.onActivityResult(requestCode, resultCode);
			if (resultCode == RESULT_CANCELED) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
			googlePlusSignInButton.setEnabled(true);
		}else if (requestCode == 64206) {
			facebookSignIn.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public void onResult(MatchSummary st, String requestType,
			Boolean isEmailRetry) {

		SharePrefs preferences = new SharePrefs(
				this);

		if (progressDialog != null
				&& progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		String title;
		String message;

		// If this is not an email retry and logs are enabled, the user is first asked to send
		// logs; requestType is replaced by the dialog title while its old value travels on as
		// requestId.
		if ((!isEmailRetry) && preferences.getDisplayLogs()) {
			String requestId = requestType;
			requestType = getResources().getString(
					R.string.send_logs_title);
			message = getResources().getString(
					R.string.send_logs_message);
			String positiveButton = getResources().getString(
					R.string.send_logs_yes);
			String negativeButton = getResources().getString(
					R.string.send_logs_no);
			showSendLogsDialog(requestType, message, positiveButton,
					negativeButton, requestId, st);
		} else {
			Logger.logError("FC_LoginActivity", "error title :" + st.name);
			Logger.logError("FC_LoginActivity", "error message :" + st.description);
			Logger.logError("FC_LoginActivity", "requestId : " + String.valueOf(st.minValue));
			Logger.logError("FC_LoginActivity", "Status code: " + String.valueOf(st.maxValue));
			// Timeout errors, matched by their title text, lead to the retry dialog; every other
			// error is sorted by request id, title and status code.
			if (!(st.name)
					.equals(getResources().getString(
                            R.string.connection_timeout_error_title)) && !(st.name)
                    .equals(getResources().getString(
                            R.string.socket_timeout_error_title))) {

				// request id 11 is for sign up.
				if (st.minValue== 11) {
					if (isSignupVisible()) {
						signupFragment
								.onSignUpError(st, requestType,
										isEmailRetry);
					}
					// status code 202 is for email already sent.
				} else if ((st.name)
						.equals("Email Already Sent")
						&& st.maxValue == 202) {
					// These two forgot-password branches use loginFragment without a null check,
					// so they assume the login form exists.
					loginFragment.submitForgotPassword("Repeat",
							st.description);

				} else if ((st.name)
						.equals("Email Not Found")) {
					loginFragment.submitForgotPassword("Found",
							st.description);
				} else if ((st.name)
						.equals(getResources().getString(
                                R.string.invalid_credentials))
						&& st.maxValue== 401) {
					// Example: the invalid-credentials title with status 401 lands here; with
					// status 400 it falls to the last branch, which shows the same description.
					toast = Toast.makeText(this,
							st.description,
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

				} else if ((st.name)
						.equals(getResources().getString(
                                R.string.email_not_verified))
						&& st.maxValue == 403) {
					// The label is kept in userId before the dialog offers a resend through
					// LoginSaveListener.
					userId = st.label;
					AlertDialog.Builder builder = new AlertDialog.Builder(
							this);
					title = st.name;
					message = st.description;
					builder.setTitle(title);
					builder.setMessage(message);
					builder.setCancelable(false);
					builder.setNegativeButton(
							"Ok",
							new LoginCloseDialogListener(this));
					builder.setPositiveButton(
							R.string.resend,
							new LoginSaveListener(this));
					builder.show();
				} else {
					toast = Toast.makeText(this,
							st.description,
							Toast.LENGTH_SHORT);

					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else {
				// The request id from minValue is handed to the retry listener.
				int id = (st.minValue);
				String connectionErrorTitle = st.name;
				message = st.description;
				String positiveButtonText = getResources()
						.getString(R.string.retry);
				String negativeButtonText = getResources()
						.getString(R.string.cancel);

				showRetryDialog(connectionErrorTitle, message,
						positiveButtonText, negativeButtonText, id);
			}
		}

	}

	/**
	 * Choosing the neutral button turns log display off for good, so later onResult calls skip
	 * this dialog and handle the error directly.
	 */
	private void showSendLogsDialog(String title, String message,
			final String positiveButton, String negativeButton,
			final String requestId, final MatchSummary st) {

		Context context;
		context = this;

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(title);
		builder.setMessage(message)
				.setPositiveButton(positiveButton,
						new LoginSendLogsListener(this, positiveButton, st, requestId))
				.setNeutralButton(
						negativeButton,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								SharePrefs model = new SharePrefs(
										FC_LoginActivity.this);
								model.setDisplayLogs(false);
								arg0.dismiss();
							}
						});

		AlertDialog dialogEmail = builder.create();
		dialogEmail.show();
	}

	private void showRetryDialog(String title, String message,
			String positiveButton, String negativeButton, final int requestId) {

		// Retry goes through LoginRetryDialogListener with the button text and request id; the
		// cancel side goes through LoginCancelListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		builder.setTitle(title);
		builder.setMessage(message)
				.setPositiveButton(positiveButton,
						new LoginRetryDialogListener(this, positiveButton, requestId))
				.setNegativeButton(negativeButton,
						new LoginCancelListener(this));
		AlertDialog dialogRetry = builder.create();
		dialogRetry.show();
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Clearing the flag stops the login methods from opening the spinner while paused, and
		// removing the callback keeps hideTask from running in the background.
		FC_ApplicationClass.setNewReleaseShown(false);
        if (handler != null) {
            handler.removeCallbacks(hideTask);
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
		FC_ApplicationClass.setNewReleaseShown(true);
		FC_ApplicationClass.setAppContext(this);

        // Reposted on every resume, since onPause removed it.
        handler.postDelayed(hideTask, 10000);

		UserPreferences preferences = new UserPreferences(this);
		String apiKey = preferences.getApiKey();
		// Any stored api key, whether from onSuccess or saveCredentialsAndLogin, skips this
		// screen: it opens home and finishes.
		if (apiKey != null) {
			Intent intent = new Intent(this,
					FC_HomeActivity.class);
			startActivity(intent);
			finish();
		}
	}

	private boolean isSignupVisible() {

		// True only when the field is still among the manager's fragments and the fragment under
		// the sign-up tag is visible; a form that was removed or hidden counts as not visible.
		if (signupFragment != null
				&& getSupportFragmentManager().getFragments()
						.contains(signupFragment)) {
			if (getSupportFragmentManager().findFragmentByTag(
					"signup_fragment").isVisible()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	private boolean dismissLoginFragment() {

		if (isLoginFragmentVisible()) {

			// The login form decides whether to be removed; when handleBackPress returns false it
			// handled the press itself, yet this still returns true so onBackPressed stops.
			if (loginFragment.handleBackPress()) {

				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.remove(loginFragment);
				fragmentTransaction.commit();
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean isLoginFragmentVisible() {
		// Same check as isSignupVisible, but for the field and the tag of the login form.
		if (loginFragment != null
				&& getSupportFragmentManager().getFragments().contains(
						loginFragment)) {
			if (getSupportFragmentManager().findFragmentByTag(
					"login_fragment")
					.isVisible()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

}
