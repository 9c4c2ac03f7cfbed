/*
 * OK button handler for the send-failure dialog in SendMessageCallback: pressing it only cancels
 * the dialog and starts no retry.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class ErrorDialogListener implements DialogInterface.OnClickListener {
    final SendMessageCallback parent;

    ErrorDialogListener(SendMessageCallback parent__) {
        parent = parent__;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
