/*
 * Dialog button handler that cancels the clicked dialog, which on Android runs any cancel listener
 * the dialog has before dismissing it.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class CancelAlertListener implements DialogInterface.OnClickListener {
    final FC_HomeActivity homeActivity;

    CancelAlertListener(FC_HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
