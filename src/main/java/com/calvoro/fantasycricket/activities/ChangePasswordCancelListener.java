/*
 * Dialog button handler for the change-password screen that closes its dialog with cancel(), so
 * any cancel listener set on that dialog also runs.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class ChangePasswordCancelListener implements DialogInterface.OnClickListener {
    final FC_ChangePasswordActivity activity;

    ChangePasswordCancelListener(FC_ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
