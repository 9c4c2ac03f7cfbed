package com.calvoro.fantasycricket.activities;

import android.view.View;

/**
 * The phone settings' blocked-users button: asks for the list (request 278).
 */
class SettingsBlockClickListener implements View.OnClickListener {
    final FC_SettingsActivity activity;

    SettingsBlockClickListener(FC_SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadBlockedUsers();
    }
}
