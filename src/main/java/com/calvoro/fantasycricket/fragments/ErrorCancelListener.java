/*
 * Handles an error dialog button by cancelling the dialog, which dismisses it and fires any cancel
 * listener attached to it.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class ErrorCancelListener implements DialogInterface.OnClickListener {

    final BudgetFragment owner;

    ErrorCancelListener(BudgetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
