package com.calvoro.fantasycricket.fragments;

import com.calvoro.fantasycricket.billing.BillingSetupListener;
import com.calvoro.fantasycricket.billing.BillingStatus;

class BillingReadyListener implements BillingSetupListener {
    final BudgetFragment budget;

    BillingReadyListener(BudgetFragment budget) {
        this.budget = budget;
    }

    @Override
    public void onResult(BillingStatus result) {
        // billing is set up, query the purchases
        if (result.isSuccess()) {
            budget.refreshPurchases();
        }
    }
}
