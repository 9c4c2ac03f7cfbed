/*
 * Dialog button handler on the settings screen: when the pressed label is the retry string, it
 * repeats the request named by the error code, then cancels the dialog.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

class SettingsRetryListener implements DialogInterface.OnClickListener {
    final FC_SettingsActivity activity;
    final String label;
    final int errorCode;

    SettingsRetryListener(FC_SettingsActivity activity, String label, int errorCode) {
        this.activity = activity;
        this.label = label;
        this.errorCode = errorCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The error code tells which request is repeated on retry
        if(label.equals(activity.getResources().getString(R.string.retry))) {
            // Code 24 updates the newsletter with the stored token, 231 fetches the profile, 232
            // unsubscribes, 273 calls loadTeamDetails again with the last fcmToken, and 278
            // reloads blocked users; any other code does nothing.
            if(errorCode == 24)
                activity.updateNewsletter(activity.userSession.getNotificationToken());
            else if(errorCode == 231)
                activity.fetchUserProfile();
            else if(errorCode == 232)
                activity.unsubscribeNewsletter();
            else if(errorCode == 273)
                activity.loadTeamDetails(activity.fcmToken);
            else if(errorCode == 278)
                activity.loadBlockedUsers();
        }
        // cancel runs in every case, after any retry has been started.
        dialog.cancel();
    }
}
