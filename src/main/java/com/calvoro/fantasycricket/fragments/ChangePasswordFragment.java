/*
 * Change-password screen. The submit listener calls submitPasswordChange, which checks the three
 * fields in a fixed order. It either shows a centered toast or shows a spinner and sends the
 * change through ApiClient. onPasswordChanged dismisses the spinner and clears the fields on
 * success, and the cancel listener removes the fragment. context comes from onAttach and is used
 * by the tracker, the spinner and the casts to FC_HomeActivity.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;

public class ChangePasswordFragment extends Fragment {
    /**
     * Set in onAttach. It is cast to FC_HomeActivity on every validation failure, so the host
     * activity must be of that type.
     */
    private Context context;
    private Toast toast;
    private EditText oldPasswordField,newPasswordField,confirmPasswordField;
    private SpinnerDialog progressDialog;
    private GoogleAnalyticsTracker tracker;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so context is already set when the tracker is initialized.
        tracker = new GoogleAnalyticsTracker();
        tracker.initialize(context);
        tracker.trackScreen("Change Password Screen");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.activity_changepwd, container, false);
        oldPasswordField = (EditText) rootView.findViewById(R.id.edit_oldpwd);
        newPasswordField = (EditText) rootView.findViewById(R.id.edit_newpwd);
        confirmPasswordField = (EditText) rootView.findViewById(R.id.edit_confirmpwd);
        Button submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        Button cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        submitButton.setOnClickListener(new ChangePasswordClickListener(this));
        cancelButton.setOnClickListener(new ChangePasswordCancelListener(this));
        return rootView;
    }
    /**
     * Only the first failing check is reported, in this order: any blank field, old or new
     * password under 6 characters, new equal to old, then new differing from confirmation. For
     * example, old "abcdef" and new "abc" fail the length check before the match check is reached.
     */
    final void submitPasswordChange(){
        hideKeyboard(getActivity());
        String oldPassword = oldPasswordField.getText().toString();
        String newPassword = newPasswordField.getText().toString();
        String confirmPassword = confirmPasswordField.getText().toString();
        // matches("") is true only for an empty string, so a field of spaces counts as blank once
        // trimmed.
        if(oldPassword.trim().matches("")||newPassword.trim().matches("")||confirmPassword.trim().matches("")){
            toast = Toast.makeText(getActivity(), "Please enter the details", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            ((FC_HomeActivity)context).hideProgress();
        }
        else if((oldPassword.length() < 6) || (newPassword.length() < 6)){
            toast = Toast.makeText(getActivity(),"Password requires min 6 characters",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
            ((FC_HomeActivity)context).hideProgress();
        }
        else if(newPassword.equals(oldPassword)){
            toast = Toast.makeText(getActivity(), "New Password can not be same as Old password", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
            ((FC_HomeActivity)context).hideProgress();
        }
        else if(!newPassword.equals(confirmPassword)){
            toast = Toast.makeText(getActivity(), "Passwords don't match", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
            ((FC_HomeActivity)context).hideProgress();
        }
        else{
            tracker.trackButtonPress("Changed password");
            requestPasswordChange(oldPassword,newPassword);
        }
    }

    /**
     * When nothing has focus, a new View created on the activity supplies the token argument.
     */
    private static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * One SpinnerDialog is reused across submissions and shown only if hidden, so repeated submits
     * do not stack spinners. Nothing here dismisses it; onPasswordChanged does.
     */
    private  void requestPasswordChange(String oldPassword, String newPassword){
        if(progressDialog == null)
            progressDialog = new SpinnerDialog(context);
        if(!progressDialog.isShowing())
            progressDialog.show();
        new ApiClient().changePassword(oldPassword,newPassword);
    }

    /**
     * Any answer dismisses the spinner; only a true response shows a success toast and clears all
     * three fields.
     */
    public void onPasswordChanged(boolean response){
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // On false the fields keep their text, so the user can correct them and resubmit.
        if(response) {
            toast = Toast.makeText(getActivity(),"Password has changed successfully",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
            oldPasswordField.setText("");
            newPasswordField.setText("");
            confirmPasswordField.setText("");
        }
    }


}
