/*
 * Billing setup callback: on a successful result it asks its BudgetFragment to query owned
 * purchases and prices, and a failed setup does nothing.
 */
package com.calvoro.fantasycricket.fragments;

import com.calvoro.fantasycricket.billing.BillingResult;
import com.calvoro.fantasycricket.billing.ResultCallback;

class BillingReadyListener implements ResultCallback {
    final BudgetFragment budget;

    BillingReadyListener(BudgetFragment budget) {
        this.budget = budget;
    }

    @Override
    public void onResult(BillingResult result) {
        // billing is set up, query the purchases
        if (result.isSuccess()) {
            budget.refreshPurchases();
        }
    }
}
