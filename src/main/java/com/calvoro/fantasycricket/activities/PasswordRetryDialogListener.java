/*
 * Retry handler on the change-password screen: with a stored notification token, it marks a logout
 * as pending and requests user data with that token; with no token, it logs out straight away.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class PasswordRetryDialogListener implements DialogInterface.OnClickListener {

    final FC_ChangePasswordActivity activity;

    PasswordRetryDialogListener(FC_ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.userSession.getNotificationToken() != null) {
            activity.logoutPending = true;
            activity.requestUserData(activity.userSession.getNotificationToken());
        } else
            activity.logout();
    }
}
