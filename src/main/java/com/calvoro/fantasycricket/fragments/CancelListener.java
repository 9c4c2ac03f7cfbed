/*
 * Closes its dialog with cancel() on a button click, which dismisses it and runs any cancel
 * listener set on that dialog.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

    final BudgetFragment owner;

    CancelListener(BudgetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
