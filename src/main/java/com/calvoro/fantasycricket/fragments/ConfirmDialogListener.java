/*
 * Handles the OK button of the sign-up success alert. It dismisses the dialog, then removes the
 * sign-up fragment so the screen closes.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final SignUpFragment fragment;

    ConfirmDialogListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.getFragmentManager()
                .beginTransaction().remove(fragment)
                .commit();
    }
}
