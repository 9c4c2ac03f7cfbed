package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class LoginSaveListener implements DialogInterface.OnClickListener {

    final FC_LoginActivity activity;

    /**
     * @param activity
     */
    LoginSaveListener(FC_LoginActivity activity) {
        this.activity = activity;
    }

    /*
     * Dismiss the dialog and resend the verification for the user
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog is dismissed before the resend. It uses activity.userId as it is at click
        // time.
        activity.resendVerification(activity.userId);
    }
}
