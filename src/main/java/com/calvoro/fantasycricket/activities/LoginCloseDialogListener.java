/*
 * Dialog button handler on the login screen that cancels its dialog, triggering any cancel
 * listener, and changes nothing else.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class LoginCloseDialogListener implements DialogInterface.OnClickListener {

    final FC_LoginActivity activity;

    LoginCloseDialogListener(FC_LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
