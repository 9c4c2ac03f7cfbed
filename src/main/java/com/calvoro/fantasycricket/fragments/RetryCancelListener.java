/*
 * Handles a dialog button by cancelling the dialog, which dismisses it and runs any cancel
 * listener attached to it.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class RetryCancelListener implements DialogInterface.OnClickListener {

    final BudgetFragment owner;

    RetryCancelListener(BudgetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
