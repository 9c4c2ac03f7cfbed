/*
 * Handles the positive button of BudgetFragment's retry dialog. When the label is the retry
 * string, the request id picks what to repeat: 161 reloads products, 171 resends the last purchase
 * from the fragment's saved fields, and 181 reloads budget details. Other ids do nothing, and the
 * dialog is cancelled in every case.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

class RetryClickListener2 implements DialogInterface.OnClickListener {
    final BudgetFragment budget;
    final String label;
    final int errorCode;

    RetryClickListener2(BudgetFragment budget, String label, int errorCode) {
        this.budget = budget;
        this.label = label;
        this.errorCode = errorCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.label.equals(budget.getResources().getString(R.string.retry))) {
            if (errorCode == 161) {
                budget.loadBudgetProducts(budget.tournamentId, "android");
            } else if (errorCode == 171) {
                budget.submitPurchase(budget.tournamentId, budget.currentBudget, budget.productId, "android",
                        budget.token, budget.payload, budget.orderId, budget.packageName, budget.jsonData);
            } else if (errorCode == 181) {
                budget.upgradeBudget(budget.tournamentId, "android");
            }
        }
        dialog.cancel();
    }
}
