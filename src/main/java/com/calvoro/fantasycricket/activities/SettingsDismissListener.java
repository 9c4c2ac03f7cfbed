/*
 * Settings-screen dialog button handler that closes the dialog with dismiss(), so no cancel
 * listener is fired.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class SettingsDismissListener implements DialogInterface.OnClickListener {
    final FC_SettingsActivity activity;

    SettingsDismissListener(FC_SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
