/*
 * Shows a forgot-password form that validates an email address and asks the server to send a reset
 * link. Submission comes from the submit button or from the keyboard send action, and both go
 * through submitEmail, which validates the input before sendResetEmail shows a spinner and calls
 * the API. The answer comes back through showResetResult, which switches the form to a result
 * state; resetForm puts it back to input. The host activity has to implement ForgotPasswordHost
 * and is told each time the view is inflated.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;

public class ForgotPasswordFragment extends Fragment implements View.OnClickListener{

    private EditText emailField;
    private Context context;
    private TextView warningView,messageView;
    private Button submitButton, cancelButton;
    /**
     * Set in onAttach, which throws ClassCastException if the activity does not implement
     * ForgotPasswordHost.
     */
    private ForgotPasswordHost callback;
    private SpinnerDialog progressDialog;

    private final GoogleAnalyticsTracker tracker = new GoogleAnalyticsTracker();

    public ForgotPasswordFragment(){

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        progressDialog = new SpinnerDialog(context);
        try {
            callback = (ForgotPasswordHost) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Fragment");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        tracker.initialize(context);
        tracker.trackScreen("Forgot Password Screen");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_forgotpwd, container, false);
        submitButton = (Button)view.findViewById(R.id.btn_submitemail);
        cancelButton = (Button)view.findViewById(R.id.btn_cancelfrgpwd);
        submitButton.setOnClickListener(this);
        emailField = (EditText) view.findViewById(R.id.edit_email);
        cancelButton.setOnClickListener(this);
        messageView = (TextView) view.findViewById(R.id.txt_frgpwdmsg);
        warningView = (TextView) view.findViewById(R.id.txt_frgpwdwarn);

        // Each new view starts in the input state, matching resetForm except for the message text.
        warningView.setVisibility(View.GONE);
        emailField.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        cancelButton.setText("Cancel");

        emailField.setOnEditorActionListener(new ForgotPasswordEditorListener(this));

        // Called last, once the view and its listeners are set up.
        callback.onViewInflated();
        return view;
    }
    @Override
    public void onClick(View v) {
        // Clicks are matched by view id against the two buttons; any other view does nothing.
        if(v.getId() == submitButton.getId()){
            submitEmail();
        } else if(v.getId() == cancelButton.getId()){

            emailField.setText("");

            /* get the activity context to hide the keyboard */
            hideKeyboard(getActivity());

            /* Dismiss this fragment */
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    private void sendResetEmail(String Email){

        if(progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        tracker.trackButtonPress("Forgot password");
        ApiClient client = new ApiClient();
        client.resetPassword(Email);

    }
    /**
     * Maps the server answer to a form state. "Send" and "Repeat" both hide the input and the
     * submit button, turn Cancel into Close and show the server's message. "Found" only shows the
     * warning and leaves the form open for another try. Any other value only closes the spinner.
     */
    public void showResetResult(String response, String message){

        /* cancel the progress dialog once the reset request has answered */
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.cancel();
        }

        switch (response) {
            case "Send":
                emailField.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                cancelButton.setText("Close");
                warningView.setVisibility(View.GONE);
                messageView.setText(message);

                break;
            case "Repeat":
                emailField.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                warningView.setVisibility(View.GONE);
                cancelButton.setText("Close");
                messageView.setText(message);

                break;
            case "Found":
                warningView.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Restores the input state that onCreateView sets up and puts back the default prompt.
     */
    public void resetForm(){
        emailField.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        cancelButton.setText("Cancel");
        warningView.setVisibility(View.GONE);
        messageView.setText("Enter your Email Address here to receive a link to change password.");

    }

    /**
     * Matches the platform email pattern against the whole text, so any extra characters around
     * the address make it fail.
     */
    private boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard first, then checks that the field is non-empty and matches the email
     * pattern. Each failure shows its own centred toast and sends nothing, so only valid input
     * reaches sendResetEmail.
     */
    final void submitEmail() {
        /* get the activity context to hide the keyboard */
        hideKeyboard(getActivity());
        if(emailField.getText().toString().length() > 0){
            if(isValidEmail(emailField.getText().toString())) {
                sendResetEmail(emailField.getText().toString());
            } else {
                Toast toast = Toast.makeText(context, "Please Enter A Valid EmailId", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {
            Toast toast = Toast.makeText(context, "Please Enter Email Address", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
