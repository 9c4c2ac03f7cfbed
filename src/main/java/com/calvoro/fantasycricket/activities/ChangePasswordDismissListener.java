/*
 * Dialog button handler for the change-password screen that only dismisses its dialog and leaves
 * the activity untouched.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class ChangePasswordDismissListener implements DialogInterface.OnClickListener {

    final FC_ChangePasswordActivity activity;

    ChangePasswordDismissListener(FC_ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
