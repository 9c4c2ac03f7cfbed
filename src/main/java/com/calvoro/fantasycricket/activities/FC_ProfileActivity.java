/*
 * Shows the signed-in user's profile (name, email, picture) from locally stored preferences and
 * lets the user edit the real name in place, with a slide-out menu for moving to other screens.
 * Pressing the edit button switches between a read-only label and an input field. Saving sends the
 * new name through ApiClient, and onUserFailed copies it into local preferences and pushes it to a
 * Parse "user" record. Server errors arrive in onResult, which picks a send-logs dialog, a retry
 * dialog, a logout or a toast. Logout wipes local chat data, social sessions and stored user
 * details, then restarts the app at the login screen.
 */
package com.calvoro.fantasycricket.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.application.FC_ApplicationClass;
import com.calvoro.fantasycricket.classes.AnalyticsEvents;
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
import com.calvoro.fantasycricket.parser.UserCallback;
import com.calvoro.fantasycricket.response_classes.MatchSummary;
import com.parse.ParseQuery;

import app.facebook.FacebookLoginHandler;
import app.facebook.LoginError;
import app.facebook.LoginListener;
import app.facebook.UserProfile;
import app.googleplus.GooglePlusLoginListener;
import app.googleplus.GooglePlusProfile;
import app.googleplus.GooglePlusSession;

public class FC_ProfileActivity extends Activity implements View.OnClickListener, LoginListener,
        GooglePlusLoginListener, UserCallback, ResultCallback {
    DialogHelper networkHelper;
    private ProfileRefreshTask refreshTask;
    private Toast toast;
    UserPreferences userManager;
    GooglePlusSession socialSession;
    SlideHolder slideMenu;
    boolean menuOpen = false;
    /**
     * When set, a failed user callback or a forbidden error ends in logout() instead of the normal
     * handling, and the flag is cleared first.
     */
    boolean reauthPending = false;

    private TextView realNameView, emailView;
    private ImageView profilePicture;
    private ImageView editButton, cancelButton;
    private TextView editLabel;
    /**
     * True while the name input is shown. onClick reads it to decide whether the edit button means
     * "start editing" or "save".
     */
    private boolean editing;
    /**
     * The label text captured when editing begins, so cancel can put it back without touching
     * stored preferences.
     */
    private String savedRealName;
    /**
     * Assigned in onResume, not onCreate, so it is null until the activity has resumed once;
     * onClick, saveRealName and onUserFailed all dereference it.
     */
    EditText realNameInput;
    private SpinnerDialog progressDialog;
    private ImageView menuProfileImage;
    private GoogleAnalyticsTracker analytics;

    /**
     * If no view has focus, a new unattached View is used so there is always an object to ask for
     * a window token.
     */
    static void hideKeyboard(Activity context) {
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = context.getCurrentFocus();
        if (focus == null) {
            focus = new View(context);
        }
        inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        com.analytics.agent.AnalyticsAgent.onStartSession(this, "YOUR_ANALYTICS_API_KEY");
        new AnalyticsEvents(this).trackProfileScreen();
        if (progressDialog == null)
            progressDialog = new SpinnerDialog(this);
        if (networkHelper == null)
            networkHelper = new DialogHelper(this, this);
        if (socialSession == null)
            socialSession = new GooglePlusSession(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        userManager = new UserPreferences(this);
        analytics = new GoogleAnalyticsTracker();
        analytics.initialize(this);
        analytics.trackScreen("User Profile Screen");
        realNameView = (TextView) findViewById(R.id.edit_realname);
        emailView = (TextView) findViewById(R.id.edit_email);
        profilePicture = (ImageView) findViewById(R.id.profile_picture);
        editing = false;
        editButton = (ImageView) findViewById(R.id.btn_editprofile);
        editButton.setOnClickListener(this);
        editLabel = (TextView) findViewById(R.id.txt_editprofile);
        cancelButton = (ImageView) findViewById(R.id.btn_cancelprofile);
        cancelButton.setOnClickListener(this);
        slideMenu = (SlideHolder) findViewById(R.id.slideHolder);
        menuProfileImage = (ImageView) findViewById(R.id.img_menuprofile);
        ImageView menuButton = (ImageView) findViewById(R.id.btn_actionbar);
        RelativeLayout changePassword = (RelativeLayout) findViewById(R.id.menu_chngpwd);
        menuButton.setOnClickListener(new ProfileEditToggleListener(this));
        // Social logins have no password to change
        if (userManager.getFacebookId() != null || userManager.getGooglePlusId() != null)
            changePassword.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == editButton.getId()) {
            if (editing) {
                if (realNameInput.getText().toString().length() <= 0) {
                    toast = Toast.makeText(this, "Please Enter Your Real Name", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    hideKeyboard(this);
                    exitEditMode();
                    ((ImageView) v).setImageResource(R.drawable.edit);
                    editLabel.setText(R.string.label_edit);
                    cancelButton.setVisibility(View.GONE);
                }
            } else {
                enterEditMode();
                ((ImageView) v).setImageResource(R.drawable.save);
                editLabel.setText(R.string.label_save);
                cancelButton.setVisibility(View.VISIBLE);
                // Read after enterEditMode. That only hides the label and does not change its
                // text, so this still captures the displayed name.
                savedRealName = realNameView.getText().toString();
            }
        } else if (v.getId() == cancelButton.getId()) {
            // Cancel undoes the UI switch by hand instead of calling exitEditMode, so saveRealName
            // is not run and nothing is sent.
            hideKeyboard(this);
            cancelButton.setVisibility(View.GONE);
            editButton.setImageResource(R.drawable.edit);
            editLabel.setText(R.string.label_edit);
            realNameView.setText(savedRealName);
            editing = false;
            realNameInput.setVisibility(View.GONE);
            realNameView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The slide menu is closed before any navigation, so it is not left open when this screen is
     * returned to.
     */
    public void menuclick(View v) {
        menuOpen = slideMenu.close();
        menuOpen = false;
        switch (v.getId()) {

            case R.id.menu_home:
                FC_HomeActivity.resetPending = true;
                Intent home = new Intent(this, FC_HomeActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing home instance in the task.
                // Activities above it are finished, and it gets the intent through onNewIntent
                // instead of being recreated.
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(home);
                break;
            case R.id.menu_profile:
                // Relaunches this same activity. With these flags, a running instance on top
                // receives the intent instead of being stacked again.
                Intent profile = new Intent(this, FC_ProfileActivity.class);
                profile.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(profile);
                break;
            case R.id.menu_chngpwd:

                Intent changePassword = new Intent(this,
                        FC_ChangePasswordActivity.class);
                // Only CLEAR_TOP is set here, so an existing change-password instance is finished
                // and created anew rather than reused.
                changePassword.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(changePassword);
                break;
            case R.id.menu_feedback:

                analytics.trackButtonPress("JMC FeedBack");
                startActivity(com.atlassian.jconnect.droid.FeedbackIntents.createFeedbackIntent(
                        this, userManager.getEmail(), userManager.getUserId()));

                break;
            case R.id.menu_rate:

                AppRater.rateApp(this);

                break;
            case R.id.menu_settings:

                Intent settings = new Intent(this, FC_SettingsActivity.class);
                settings.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(settings);

                break;

            case R.id.menu_help:

                Intent howtoplay = new Intent(this, FC_HowToPlayActivity.class);
                howtoplay.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(howtoplay);
                break;
            case R.id.menu_logout:
                // Logout needs confirmation; the work is done by the listeners, which hold a
                // reference to this activity.
                new AlertDialog.Builder(this).setTitle("Logout")
                        .setMessage("Would you like to logout?")
                        .setPositiveButton("Yes", new ProfileLoadListener(this))
                        .setNegativeButton("No", new ProfileDismissListener(this))
                        .show();
                break;
            default:
                break;
        }

    }

    final void fetchUserData(String user) {
        // The spinner is shown only if it is not already visible, so repeated calls do not stack
        // dialogs; onUserFailed dismisses it.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();

        }
        ApiClient apiClient = new ApiClient();
        apiClient.requestUserInfo(user);

    }

    /**
     * A request is sent only when the input differs from the stored name. For example, stored
     * "Ravi" and input "Ravi" gives the "not changed" toast; input "Ravi K" is tracked and sent as
     * updateProfile("Ravi K", null). Stored preferences are not updated here.
     */
    final void saveRealName() {

        String realname = null;
        ApiClient apiClient = new ApiClient();
        if (realNameInput.getText().toString() != null
                && !realNameInput.getText().toString()
                .equals(userManager.getRealName())) {

            realname = realNameInput.getText().toString();
        }

        if (realname != null) {

            new AnalyticsEvents(this).trackEditedProfile();
            apiClient.updateProfile(realname, null);

        } else {
            toast = Toast.makeText(this, "You have not changed anything", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    final void sendErrorReport(String emailId, String title, String message, int userId) {
        // Device details appended to the report
        String errInfo = "";
        // Appends kernel version, SDK level and device model, e.g. " OS Version : ... API Level :
        // 19 Model : ...", to the report sent with the user's message.
        errInfo += " OS Version : " + System.getProperty("os.version") + " API Level : "
                + android.os.Build.VERSION.SDK_INT + " Model : " + android.os.Build.MODEL;
        new ApiClient().sendErrorLog(emailId, title, message, userId, errInfo);
    }

    final void sendReport(String details) {
        new ApiClient().sendLogs(details);

    }

    /**
     * Empty body: a loaded user is ignored on this screen.
     */
    @Override
    public void onUserLoaded(UserPreferences user) {
    }

    @Override
    public void onUserFailed() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (!reauthPending) {
            // Preferences and label are updated from the input only here, after the server call,
            // so a failed save in onResult leaves the old stored name.
            userManager.setRealName(realNameInput.getText().toString());
            realNameView.setText(realNameInput.getText().toString());
            updateProfileOnServer();
            analytics.trackButtonPress("Edit Profile");

        } else {
            reauthPending = false;
            logout();
        }
    }

    private void updateProfileOnServer() {

        ParseQuery query = new ParseQuery<>("user");
        query.whereEqualTo("userId", userManager.getUserId());
        query.getFirstInBackground(new ProfileNameSaveCallback(this));

    }

    private void enterEditMode() {
        editing = true;
        realNameView.setVisibility(View.GONE);
        realNameInput.setVisibility(View.VISIBLE);
        // The input is prefilled from stored preferences, not from the label, so it always starts
        // from the last committed name.
        realNameInput.setText(userManager.getRealName());
    }

    private void exitEditMode() {
        editing = false;
        realNameInput.setVisibility(View.GONE);
        realNameView.setVisibility(View.VISIBLE);
        // Views are switched back before saving, so the label is visible while the request is in
        // flight.
        saveRealName();
    }

    @Override
    public void onResult(MatchSummary error, String fitchDetails, Boolean isAuthError) {

        SharePrefs pref = new SharePrefs(this);
        if (!isAuthError && pref.getDisplayLogs()) {
            showErrorDialog(getResources().getString(R.string.send_logs_title),
                    getResources().getString(R.string.send_logs_message),
                    getResources().getString(R.string.send_logs_yes),
                    getResources().getString(R.string.send_logs_no), fitchDetails, error);

        } else {

            Logger.logError("FC_ProfileActivity",
                    "error title :" + error.name);
            Logger.logError("FC_ProfileActivity",
                    "error message :" + error.description);
            Logger.logError("FC_ProfileActivity",
                    "requestId : " + String.valueOf(error.minValue));

            // Only the two timeout titles get a retry dialog, which carries error.minValue as the
            // request id. Every other error is either a forbidden status during re-auth, which
            // logs out, or a toast with the description.
            if (error.name.equals(getResources().getString(
                    R.string.connection_timeout_error_title))
                    || error.name.equals(getResources().getString(
                    R.string.socket_timeout_error_title))) {

                String positive = getResources().getString(R.string.retry);
                String negative = getResources().getString(R.string.cancel);
                int requestId = error.minValue;
                showRetryDialog(error.name, error.description, positive, negative,
                        requestId);
            } else {
                if (error.name.equals(getResources().getString(
                        R.string.status_forbidden)) && reauthPending) {
                    reauthPending = false;
                    logout();
                } else {
                    toast = Toast.makeText(this, error.description, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }

    }

    private void showErrorDialog(String title, String message, String positive, String negative,
            final String fetchDetails, MatchSummary error) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog
                .setMessage(message)
                .setPositiveButton(positive,
                        new ProfileSendLogsListener(this,
                                positive, error, fetchDetails))
                .setNeutralButton(negative, new ProfileCancelListener(this));
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    private void showRetryDialog(String title, String errorMessage, String positive,
            String negative, int requestId) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(errorMessage)
                .setPositiveButton(positive, new ProfileRetryListener(this,
                        positive, requestId))
                .setNegativeButton(negative, new ProfileCancelDialogListener(this));
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    /**
     * Local data goes first: chat database, rating state, Facebook session, then the Google
     * session only if connected, then stored user details. After that a new task is started at
     * login and this activity finishes.
     */
    final void logout() {
        ChatDatabase db = new ChatDatabase(this);
        db.clearData();
        RateAppDialog rateDialog = new RateAppDialog(this, this);
        rateDialog.resetRatingState();
        FacebookLoginHandler facebookLogin;
        facebookLogin = new FacebookLoginHandler(this, this, getApplicationContext());
        facebookLogin.logOut();
        if (socialSession.isConnected())
            socialSession.signOut();
        // Recreated if missing, so clearUserDetails always has a preferences object to act on.
        if (userManager == null)
            userManager = new UserPreferences(this);
        userManager.clearUserDetails();
        toast = Toast.makeText(this, "You Have Been Logged Out", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        Intent intent = new Intent(getApplicationContext(),
                FC_LoginActivity.class);
        // makeRestartActivityTask starts the login screen as the root of a cleared task, so Back
        // cannot return to screens that need a signed-in user.
        startActivity(Intent.makeRestartActivityTask(intent.getComponent()));
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.analytics.agent.AnalyticsAgent.onEndSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FC_ApplicationClass.setNewReleaseShown(false);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        if (refreshTask != null)
            refreshTask.cancel(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FC_ApplicationClass.setNewReleaseShown(true);
        // Listens for local "showNotification" broadcasts only while resumed; the matching
        // unregister is in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver,
                new IntentFilter("showNotification"));
        refreshTask = new ProfileRefreshTask(this);
        if (refreshTask != null)
            refreshTask.execute();
        userManager.loadUserPicture(menuProfileImage);
        // Label, email and both pictures are refilled from stored preferences on each resume, so
        // changes made on other screens appear when the user returns.
        realNameView.setText(userManager.getRealName());
        emailView.setText(userManager.getEmail());
        FC_ApplicationClass.setAppContext(this);
        realNameInput = (EditText) findViewById(R.id.editRealName);
        userManager.loadUserPicture(profilePicture);
    }

    /**
     * Created once with the activity, so the instance unregistered in onPause is the same one
     * registered in onResume.
     */
    private final BroadcastReceiver notificationReceiver = new ProfileNotificationReceiver(this);

        @Override
        protected void onDestroy() {
            super.onDestroy();

            // Frees the slide menu's resources when the activity is destroyed.
            slideMenu.release();
        }

        @Override
        public void onLoginResult(boolean signedIn, LoginError error) {

        }

        @Override
        public void onProfileResult(UserProfile profile, LoginError error) {

        }

        @Override
        public void onLoginResult(boolean signedIn, GooglePlusProfile profile) {

        }

}
