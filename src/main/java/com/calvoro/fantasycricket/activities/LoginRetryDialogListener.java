package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

/**
 * Repeats the failed login by request code: 21 email, 22 Facebook, 23 Google. Other codes, or a
 * label other than retry, only close the dialog.
 */
class LoginRetryDialogListener implements DialogInterface.OnClickListener {

    final FC_LoginActivity activity;

    /**
     * Text written in the positive button
     */
    final String text;

    /**
     * Used to identify which dialog was clicked from alert dialogs in this
     * activity
     */
    final int requestCode;

    LoginRetryDialogListener(FC_LoginActivity activity, String text, int requestCode) {
        this.activity = activity;
        this.text = text;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    // if the retry button was pressed, repeat the login that failed
			if (text.equals(activity.getResources().getString(R.string.retry))) {

				if (requestCode == 22) {

					activity.loginWithFacebook();

				}
				else if (requestCode == 23) {

					activity.loginWithGoogle();

				}
            else if (requestCode == 21) {
                    // Uses the email and password held on the activity at click time.
                    activity.loginWithEmail(activity.email, activity.password);
            }
        }

        // dismiss the dialog.
        dialog.cancel();
    }
}
