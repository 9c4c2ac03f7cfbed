/*
 * Collects email, real name, password and a newsletter choice, validates them, and sends a sign-up
 * request through ApiClient. The outcome is delivered from outside. On success, showMessageDialog
 * stores the account in UserPreferences and shows an alert whose OK removes the fragment. On
 * failure, onSignUpError offers to send logs, offers a retry on timeout, or shows a toast. A
 * spinner shows while the request is pending and either outcome hides it. Small listener classes
 * in the package call back into attemptSignUp, sendSignUpRequest, sendErrorLog and subscribeFlag.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.AnalyticsEvents;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public class SignUpFragment extends Fragment {
	private EditText emailField, realNameField,passwordField, confirmPasswordField;
	private Context context;
	/**
	 * Newsletter flag sent with the request and stored on success. SubscribeCheckListener sets it
	 * to "1" or "0", and it stays "1" until the checkbox changes.
	 */
	String subscribeFlag = "1";
	private SpinnerDialog progressDialog;
	private Toast toast;
	private CheckBox subscribeCheck;

	/**
	 * Hides the soft keyboard for the activity's window. When nothing has focus, a new View
	 * supplies the window token so the call still has a view to read from.
	 */
	static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = activity.getCurrentFocus();
		if (view == null) {
			view = new View(activity);
		}
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The context is captured here because onCreate builds the spinner dialog from it.
		context = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = new SpinnerDialog(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_signup, parent, false);
		emailField = (EditText) layout.findViewById(R.id.edit_email);
		realNameField = (EditText) layout.findViewById(R.id.edit_realname);
		passwordField =  (EditText) layout.findViewById(R.id.edit_pwd);
		confirmPasswordField = (EditText) layout.findViewById(R.id.edit_confirmpwd);
		subscribeCheck = (CheckBox) layout.findViewById(R.id.subscribe_check);
		confirmPasswordField.setOnEditorActionListener(new SignUpEditorActionListener(this));
		subscribeCheck.setOnCheckedChangeListener(new SubscribeCheckListener(this));
		layout.findViewById(R.id.btn_signup).setOnClickListener(new SubmitClickListener(this));
		layout.findViewById(R.id.img_close).setOnClickListener(new CloseClickListener2(this));
		return layout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedState) {
		super.onViewCreated(view, savedState);
		// Restores the typed fields and the checkbox after recreation, using the keys written in
		// onSaveInstanceState.
		if (savedState != null) {
			emailField.setText(savedState.getString("emailId"));
			realNameField.setText(savedState.getString("edit_RealName"));
			passwordField.setText(savedState.getString("edit_Password"));
			confirmPasswordField.setText(savedState.getString("edit_ConfirmPwd"));
			subscribeCheck.setChecked(savedState.getBoolean("subscribe"));
		}
	}

	/**
	 * Validates in order: all four fields non-blank, email format, password of at least 6
	 * characters, then password equal to its confirmation. The first failure shows a centered
	 * toast and stops; if all pass, the request is sent.
	 */
	final void attemptSignUp() {
		hideKeyboard(getActivity());
		// matches("") is true only for an empty string, so each trimmed field must be non-empty.
		// The later length check uses the untrimmed password, so "  ab  " counts as 6.
		if (!emailField.getText().toString().trim().matches("") && 
				!realNameField.getText().toString().trim().matches("") && 
				!passwordField.getText().toString().trim().matches("") &&
				!confirmPasswordField.getText().toString().trim().matches("")) {

			if (!isValidEmail(emailField.getText().toString())) {

				toast = Toast.makeText(context, "Enter valid email address" , Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

			} else if (passwordField.getText().toString().length() < 6) {

				toast = Toast.makeText(context, "Password requires min 6 characters" , Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

			} else if (!passwordField.getText().toString().equals(confirmPasswordField.getText().toString())) {

				toast = Toast.makeText(context, "Passwords don't match" , Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

			} else {
				sendSignUpRequest();
			}
		} else {
			toast = Toast.makeText(context, R.string.incomplete_details , Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
	
	private boolean isValidEmail(CharSequence target) {
		Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
		Matcher matcher = pattern.matcher(target);
		return matcher.matches();
	}

	/**
	 * Shows the spinner unless it is already showing, then sends the current field values, the
	 * email lowercased with an English locale, the flag and the stored notification token. The
	 * retry dialog also calls this, so it re-reads the fields.
	 */
	final void sendSignUpRequest() {
		if (progressDialog != null) {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		}
		UserPreferences prefs = new UserPreferences(context);
		ApiClient client = new ApiClient();
		client.signUp("", emailField.getText().toString().toLowerCase(Locale.ENGLISH), 
				realNameField.getText().toString(), passwordField.getText().toString(), 
				subscribeFlag, prefs.getNotificationToken());
	}
	
	/**
	 * Success path: hides the spinner, records the sign-up in analytics, stores the user id, flag,
	 * email and name, and shows a non-cancelable alert whose OK closes the screen. The stored
	 * email keeps its typed case, unlike the lowercased one sent.
	 */
	public void showMessageDialog(String userId,String title,String msg) {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		new AnalyticsEvents(context).trackSignup();
		GoogleAnalyticsTracker tracker = new GoogleAnalyticsTracker();
		tracker.initialize(context);
		tracker.trackButtonPress("Fantasy Signup");
		UserPreferences prefs = new UserPreferences(context);
		prefs.setUserId(userId);
		prefs.setNewsLetters(subscribeFlag);
		prefs.setImageUrl("");
		prefs.setEmail(emailField.getText().toString());
		prefs.setFantasyAccount(true);
		prefs.setRealName(realNameField.getText().toString());
		prefs.setFantasyAccount(true);
		AlertDialog alert = new AlertDialog.Builder(context).create();
		alert.setCancelable(false);
		alert.setTitle(title);
		alert.setMessage(msg);
		alert.setButton("OK", new ConfirmDialogListener(this));
		alert.show();
	}
	
	/**
	 * Builds a device description from the os.version property, SDK level and model, and sends it
	 * with the error details through a new ApiClient.
	 */
	void sendErrorLog(String title,String msg,String apiName,int requestId) {
		StringBuilder sb = new StringBuilder();
        sb.append(" OS Version : "+System.getProperty("os.version"))
        .append(" API Level : "+ Build.VERSION.SDK_INT)
        .append(" Model : "+ Build.MODEL);
        String deviceInfo=sb.toString();
        ApiClient client = new ApiClient();
		client.sendErrorLog(title, msg, apiName, requestId, deviceInfo);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("emailId", emailField.getText().toString());
		outState.putString("edit_RealName", realNameField.getText().toString());
		outState.putString("edit_Password", passwordField.getText().toString());
		outState.putString("edit_ConfirmPwd", confirmPasswordField.getText().toString());
		outState.putBoolean("subscribe", subscribeCheck.isChecked());
	}

	/**
	 * Failure path. A non-timeout failure with log display enabled in SharePrefs asks whether to
	 * send logs. Otherwise the error is logged. A connection or socket timeout title, matched
	 * against string resources, opens a retry dialog with errorObject.minValue as request code;
	 * any other error shows its description as a toast.
	 */
	public void onSignUpError(MatchSummary errorObject,String apiName,Boolean timeOut) {
		SharePrefs prefs = new SharePrefs(context);
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		if(!timeOut && prefs.getDisplayLogs()) {
			showSendLogsDialog(getResources().getString(R.string.send_logs_title), 
					getResources().getString(R.string.send_logs_message), 
					getResources().getString(R.string.send_logs_yes), 
					getResources().getString(R.string.send_logs_no), apiName, errorObject);
		} else {
			Logger.logError("SingUpFragment", "error title :"+errorObject.name);
			Logger.logError("SingUpFragment", "error message :"+errorObject.description);
			Logger.logError("SingUpFragment", "requestId : "+String.valueOf(errorObject.minValue));
			
			if( errorObject.name.equals(getResources().getString(R.string.connection_timeout_error_title)) 
					|| errorObject.name.equals(getResources().getString(R.string.socket_timeout_error_title))) {
		
				int requestId = errorObject.minValue;
				showRetryDialog(errorObject.name, errorObject.description, getResources().getString(R.string.retry), 
						getResources().getString(R.string.cancel), requestId);
				
			} else {
				toast = Toast.makeText(context, errorObject.description , Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	/**
	 * The positive listener gets its own label so it can confirm it is the send-logs button before
	 * sending.
	 */
	private void showSendLogsDialog(String title, String message, String positiveLabel, String negativeLabel,
			final String apiName, final MatchSummary response ) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message).setPositiveButton(positiveLabel, new SendLogsClickListener4(this,
				positiveLabel,response,apiName)).setNeutralButton(negativeLabel, new NeutralCancelListener(this));
		builder.create().show();
	}

	/**
	 * The request code goes to the retry listener, which decides whether a retry resends sign-up.
	 */
	private void showRetryDialog(String title, String message, String positiveLabel, String negativeLabel, int requestCode) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message).setPositiveButton(positiveLabel, new RetryClickListener7(this,
				positiveLabel, requestCode)).setNegativeButton(negativeLabel, new NegativeCancelListener(this));
		builder.create().show();
	}
}
