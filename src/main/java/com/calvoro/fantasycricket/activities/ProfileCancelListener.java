/*
 * Profile-screen dialog button handler; each press cancels the dialog and changes no activity
 * state.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class ProfileCancelListener implements DialogInterface.OnClickListener {
    final FC_ProfileActivity activity;

    ProfileCancelListener(FC_ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
