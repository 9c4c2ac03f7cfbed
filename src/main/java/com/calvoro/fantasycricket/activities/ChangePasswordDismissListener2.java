/*
 * Dialog button handler for the change-password screen that closes the dialog with dismiss(),
 * which, unlike cancel(), fires no cancel listener.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class ChangePasswordDismissListener2 implements DialogInterface.OnClickListener {
    final FC_ChangePasswordActivity activity;

    ChangePasswordDismissListener2(FC_ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
