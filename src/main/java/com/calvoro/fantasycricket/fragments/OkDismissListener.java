/*
 * Closes its dialog with dismiss() rather than cancel(), so no cancel listener of that dialog is
 * triggered.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class OkDismissListener implements DialogInterface.OnClickListener {

    final BudgetFragment owner;

    OkDismissListener(BudgetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
