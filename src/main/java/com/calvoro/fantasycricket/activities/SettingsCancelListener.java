/*
 * Settings-screen dialog button handler; each press cancels the dialog, which also fires any
 * cancel listener it has.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class SettingsCancelListener implements DialogInterface.OnClickListener {
    final FC_SettingsActivity activity;

    SettingsCancelListener(FC_SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
