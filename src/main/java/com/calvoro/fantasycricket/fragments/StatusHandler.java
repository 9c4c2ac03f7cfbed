/*
 * Billing result handler for BudgetFragment2. On success it asks the host to query products; a
 * failure does nothing.
 */
package com.calvoro.fantasycricket.fragments;

import com.calvoro.fantasycricket.billing.BillingResult;
import com.calvoro.fantasycricket.billing.ResultCallback;

class StatusHandler implements ResultCallback {
    final BudgetFragment2 host;

    StatusHandler(BudgetFragment2 host)
    {
        this.host = host;
    }

@Override
public void onResult(BillingResult result) {
        if (result.isSuccess()) {
        host.queryProducts();
        }
        }
        }
