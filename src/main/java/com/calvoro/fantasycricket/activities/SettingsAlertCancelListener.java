/*
 * Settings-screen dialog button handler that cancels the dialog, closing it and firing its cancel
 * listener if one is set.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class SettingsAlertCancelListener implements DialogInterface.OnClickListener {
    final FC_SettingsActivity activity;

    SettingsAlertCancelListener(FC_SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
