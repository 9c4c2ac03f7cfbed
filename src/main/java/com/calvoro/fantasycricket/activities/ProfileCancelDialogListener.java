/*
 * Dialog button handler for the profile screen that cancels the dialog, closing it and firing its
 * cancel listener if there is one.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class ProfileCancelDialogListener implements DialogInterface.OnClickListener {
    final FC_ProfileActivity activity;

    ProfileCancelDialogListener(FC_ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
