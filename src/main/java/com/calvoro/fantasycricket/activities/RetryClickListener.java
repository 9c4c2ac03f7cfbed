/*
 * Dialog button handler for the change-password screen. When the pressed button's label is the
 * retry string, it reruns the request that failed.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

class RetryClickListener implements DialogInterface.OnClickListener {

    final FC_ChangePasswordActivity activity;
    final String label;
    final int errorCode;

    RetryClickListener(FC_ChangePasswordActivity activity, String label, int errorCode) {
        this.activity = activity;
        this.label = label;
        this.errorCode = errorCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Matching is done on label text, so any other button only cancels the dialog.
        if(this.label.equals(this.activity.getResources().getString(R.string.retry))) {
            // Code 121 resubmits the password change, and code 24 requests user data again with
            // the session's notification token; any other code only cancels.
            if(this.errorCode == 121) {
                this.activity.submitPasswordChange();
            } else if(this.errorCode == 24) {
                this.activity.requestUserData(this.activity.userSession.getNotificationToken());
            }
        }

        // Runs for every button, whether or not a retry was made.
        dialog.cancel();
    }

}
