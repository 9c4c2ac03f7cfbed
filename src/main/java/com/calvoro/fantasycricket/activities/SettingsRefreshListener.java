/*
 * Settings-screen dialog button handler whose press calls the activity's logout() and nothing
 * else.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class SettingsRefreshListener implements DialogInterface.OnClickListener {
    final FC_SettingsActivity activity;

    SettingsRefreshListener(FC_SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.logout();
    }
}
