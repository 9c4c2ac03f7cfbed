/*
 * Dialog button handler for the change-password screen; a press only dismisses the dialog and
 * leaves the activity's state as it was.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class ChangePasswordInfoDismissListener implements DialogInterface.OnClickListener {
    final FC_ChangePasswordActivity activity;

    ChangePasswordInfoDismissListener(FC_ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
