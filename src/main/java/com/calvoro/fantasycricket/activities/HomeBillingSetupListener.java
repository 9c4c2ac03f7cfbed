package com.calvoro.fantasycricket.activities;

import com.calvoro.fantasycricket.billing.BillingResult;
import com.calvoro.fantasycricket.billing.ResultCallback;

/**
 * Once billing is set up, the owned purchases are queried in the background.
 */
class HomeBillingSetupListener implements ResultCallback {
    final FC_HomeActivity activity;

    HomeBillingSetupListener(FC_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BillingResult result) {
        if (result.isSuccess()) {
            new HomeLoadTask(activity).execute();
        }
    }
}
