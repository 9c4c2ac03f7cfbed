/*
 * Dialog button handler on the profile screen: when the pressed label is the retry string it
 * repeats a failed request, then cancels the dialog.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

class ProfileRetryListener implements DialogInterface.OnClickListener {
    final FC_ProfileActivity activity;
    final String label;
    final int errorCode;

    ProfileRetryListener(FC_ProfileActivity activity, String label, int errorCode) {
        this.activity = activity;
        this.label = label;
        this.errorCode = errorCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The error code tells which request is repeated on retry
        if(label.equals(activity.getResources().getString(R.string.retry))) {
            // Code 32 runs saveRealName again and code 24 fetches user data again with the stored
            // token; any other code only closes the dialog.
            if(errorCode == 32)
                activity.saveRealName();
            else if(errorCode == 24)
                activity.fetchUserData(activity.userManager.getNotificationToken());
        }
        dialog.cancel();
    }
}
