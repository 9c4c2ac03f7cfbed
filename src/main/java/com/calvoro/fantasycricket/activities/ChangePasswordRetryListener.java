/*
 * Dialog button handler for the change-password screen whose press calls the activity's logout()
 * and does nothing else.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class ChangePasswordRetryListener implements DialogInterface.OnClickListener {
    final FC_ChangePasswordActivity activity;

    ChangePasswordRetryListener(FC_ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.logout();
    }
}
