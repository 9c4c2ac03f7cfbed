/*
 * Email login screen with an overlay for resetting the password. onCreateView wires the close,
 * login and forgot-password buttons to listeners that work on this fragment's package-visible
 * fields. It also shows the overlay frame again when a tagged reset fragment is still in the
 * fragment manager. submitLogin checks the email and password locally and only then passes them to
 * the hosting login activity. Back presses and reset results go through the stored
 * ForgotPasswordFragment.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_LoginActivity;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginFragment extends Fragment {

    private EditText emailField, passwordField;

    /**
     * Assigned from the activity passed to onAttach(Activity). submitLogin casts it to FC_LoginActivity,
     * so the fragment must be hosted there.
     */
    private Context context;
    /**
     * ForgotPasswordClickListener stores the transaction it builds in this field.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Set by ForgotPasswordClickListener or by the tag lookup in onCreateView, which stores null
     * when no tagged fragment exists.
     */
    ForgotPasswordFragment forgotPasswordFragment;

    /**
     * Holds the reset fragment; ForgotPasswordClickListener and onCreateView make it visible, and
     * handleBackPress hides it.
     */
    FrameLayout forgotPasswordFrame;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_fanatasylogin, parent, false);

        emailField = (EditText) rootView.findViewById(R.id.edit_emailid);
        passwordField = (EditText) rootView.findViewById(R.id.edit_pwd);

        forgotPasswordFrame = (FrameLayout) rootView.findViewById(R.id.frame_forgotpwd);

        rootView.findViewById(R.id.img_close).setOnClickListener(new CloseForgotPasswordClickListener(this));

        rootView.findViewById(R.id.btn_loginfantasy).setOnClickListener(new LoginButtonClickListener(this));

        rootView.findViewById(R.id.btn_forgotpwd).setOnClickListener(new ForgotPasswordClickListener(this));

        // When the fragment manager still holds a fragment tagged forgot_Password, the reference
        // is attached again and its frame is shown.
        forgotPasswordFragment =
                (ForgotPasswordFragment) getFragmentManager().findFragmentByTag("forgot_Password");
        if (forgotPasswordFragment != null) {
            forgotPasswordFrame.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    final void submitLogin() {
        // The keyboard is hidden first, so it closes even when validation fails.
        hideKeyboard(getActivity());
        if (emailField.getText().toString().trim().length() == 0) {
            Toast toast = Toast.makeText(context, "Please Enter Email Id", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (isValidEmail(emailField.getText().toString()) == false) {
            Toast toast = Toast.makeText(context, "Please Enter Valid Email Id", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (passwordField.getText().length() < 6) {
            Toast toast = Toast.makeText(context, "Password requires min 6 characters", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            ((FC_LoginActivity) context).showProgress();
            ((FC_LoginActivity) context).loginWithEmail(emailField.getText().toString().
                            toLowerCase(Locale.ENGLISH),
                    passwordField.getText().toString());
        }
    }

    /**
     * Takes the window token from the focused view; when nothing has focus, a new unattached View
     * is used so there is still a view to ask for a token.
     */
    private static void hideKeyboard(Activity ctx) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        View f = ctx.getCurrentFocus();
        if (null == f) f = new View(ctx);
        imm.hideSoftInputFromWindow(f.getWindowToken(), 0);
    }

    private boolean isValidEmail(CharSequence target) {
        String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        Pattern pattern = Pattern.compile(emailPattern);
        Matcher matcher = pattern.matcher(target);
        return matcher.matches();
    }

    /**
     * Returns false when it used the back press to remove a visible reset fragment, and true when
     * the caller should handle the press; the frame is hidden in both cases.
     */
    public boolean handleBackPress() {
        forgotPasswordFrame.setVisibility(View.GONE);
        if (isForgotPasswordShown()) {
            getFragmentManager().beginTransaction()
                    .remove(forgotPasswordFragment)
                    .commit();

            forgotPasswordFrame.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    /**
     * The overlay counts as shown when the stored reference is non-null, is still in the fragment
     * manager's list, and the fragment under forgot_Password reports isVisible.
     */
    private boolean isForgotPasswordShown() {
        // && stops at the first false, so with no stored reference the tag lookup and isVisible() are
        // never reached.
        return forgotPasswordFragment != null &&
                getFragmentManager().getFragments().contains(forgotPasswordFragment) &&
                getFragmentManager().findFragmentByTag("forgot_Password").isVisible();
    }

    /**
     * Passes a reset result to the stored fragment; forgotPasswordFragment must be non-null, as it
     * is after the forgot-password button has opened it.
     */
    public void submitForgotPassword(String title, String text) {
        forgotPasswordFragment.showResetResult(title, text);
    }

    /**
     * Clears the reset form through the stored fragment and has the same non-null requirement as
     * submitForgotPassword.
     */
    public void dismissForgotPassword() {
        forgotPasswordFragment.resetForm();
    }
}
