/*
 * Button handler for the purchase-success dialog in BudgetFragment; a click only dismisses the
 * dialog.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final BudgetFragment budget;

    DismissClickListener(BudgetFragment budget) {
        this.budget = budget;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
