/*
 * Dialog button handler that retries fetching user data when a notification token is stored,
 * marking a logout as pending first; without a token it logs the user out directly.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class HowToPlayRetryListener implements DialogInterface.OnClickListener {
    
    final FC_HowToPlayActivity activity;

    HowToPlayRetryListener(FC_HowToPlayActivity activity) {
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
