/*
 * Dialog button handler on the settings screen: it updates the newsletter with the stored
 * notification token when one exists, and logs out otherwise.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class SettingsLoadRetryListener implements DialogInterface.OnClickListener {
    final FC_SettingsActivity activity;

    SettingsLoadRetryListener(FC_SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(activity.userSession.getNotificationToken() != null) {
            // pendingLogout is set before updateNewsletter is called, so it is already true while
            // that request runs.
            activity.pendingLogout = true;
            activity.updateNewsletter(activity.userSession.getNotificationToken());
        }else
            activity.logout();
    }
}
