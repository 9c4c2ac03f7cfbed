/*
 * Negative button handler for the sign-up retry dialog: it cancels the dialog, so no request is
 * resent.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class NegativeCancelListener implements DialogInterface.OnClickListener {
    final SignUpFragment fragment;

    NegativeCancelListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
