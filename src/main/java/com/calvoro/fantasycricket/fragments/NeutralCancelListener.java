/*
 * Neutral button handler for the send-logs dialog: it cancels the dialog, so no error log is sent.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class NeutralCancelListener implements DialogInterface.OnClickListener {
    final SignUpFragment fragment;

    NeutralCancelListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
