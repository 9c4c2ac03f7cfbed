package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class ReloadDialogListener implements DialogInterface.OnClickListener {
    final FC_HomeActivity homeActivity;

    ReloadDialogListener(FC_HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // With a notification token, logout is only flagged pending while the server drops it. Otherwise
        // logout runs at once.
        if (this.homeActivity.userSession.getNotificationToken() != null) {
            this.homeActivity.logoutPending = true;
            this.homeActivity.fetchTeamStatus(this.homeActivity.userSession.getNotificationToken());
            return;
        }
        this.homeActivity.logoutUser();
    }
}
