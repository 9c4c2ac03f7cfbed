/*
 * Dialog button handler on the profile screen: it reloads user data when a notification token is
 * stored, and logs out otherwise.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class ProfileLoadListener implements DialogInterface.OnClickListener {
    final FC_ProfileActivity activity;

    ProfileLoadListener(FC_ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(activity.userManager.getNotificationToken() != null) {
            // The flag is raised before fetchUserData is called, so it is already true while that
            // request runs.
            activity.reauthPending = true;
            activity.fetchUserData(activity.userManager.getNotificationToken());
        }else
            activity.logout();
    }
}
