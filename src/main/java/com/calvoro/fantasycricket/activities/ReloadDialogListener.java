package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class ReloadDialogListener implements DialogInterface.OnClickListener {
    final FC_HomeActivity homeActivity;

    ReloadDialogListener(FC_HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // With a user id, logout is only flagged pending while team status is fetched. Otherwise
        // logout runs at once.
        if (this.homeActivity.userSession.getUserId() != null) {
            this.homeActivity.logoutPending = true;
            this.homeActivity.fetchTeamStatus(this.homeActivity.userSession.getUserId());
            return;
        }
        this.homeActivity.logoutUser();
    }
}
