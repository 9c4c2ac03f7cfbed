/*
 * Confirm button handler that resets the home fragment to its home tab, if there is one, and then
 * logs out. With a notification token it sets logoutPending and calls fetchTeamStatus; without one
 * it calls logoutUser directly.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class ReloadOnConfirmListener implements DialogInterface.OnClickListener {
    final FC_HomeActivity homeActivity;

    ReloadOnConfirmListener(FC_HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // homeFragment may be null, and in that case only the logout path runs.
        if (this.homeActivity.homeFragment != null) {
            this.homeActivity.homeFragment.resetToHomeTab();
        }
        // With a notification token, logout is flagged pending and the server drops it. Otherwise logout
        // runs now.
        if (this.homeActivity.userSession.getNotificationToken() != null) {
            this.homeActivity.logoutPending = true;
            this.homeActivity.fetchTeamStatus(this.homeActivity.userSession.getNotificationToken());
            // This return keeps logoutUser from also running at once in the token case.
            return;
        }
        this.homeActivity.logoutUser();
    }
}
