/*
 * Receives the billing result for an extra budget purchase started from BudgetFragment2. On
 * success with a purchase object, it records an analytics event, logs the pending type with the
 * user id and order id, and saves the purchase through the fragment. It then asks billing to
 * consume the purchase. On failure, or when success arrives without a purchase object, it shows an
 * alert that only its OK button can close.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.AlertDialog;

import com.calvoro.fantasycricket.billing.BillingResult;
import com.calvoro.fantasycricket.billing.Purchase;
import com.calvoro.fantasycricket.billing.PurchaseResultCallback;
import com.calvoro.fantasycricket.classes.AnalyticsEvents;

class PurchaseResultHandler implements PurchaseResultCallback {
    final BudgetFragment2 purchaseFragment;

    PurchaseResultHandler(BudgetFragment2 purchaseFragment) {
        this.purchaseFragment = purchaseFragment;
    }

    @Override
    public void onPurchaseResult(BillingResult result, Purchase purchase) {
        // Cleared before either branch, so the in-progress flag is reset on success and failure
        // alike.
        purchaseFragment.purchaseInProgress = false;

        if (result.isSuccess()) {
            new AnalyticsEvents(purchaseFragment.context)
                    .trackExtraBudgetPurchase(purchaseFragment.pendingType);

            // A success result can still arrive with no purchase object. That case shows the
            // transaction failed alert instead of logging and saving.
            if (purchase != null) {
                purchaseFragment.logger.trackPowerupPurchase(purchaseFragment.pendingType + " , userId= "
                        + purchaseFragment.settings.getUserId() + " ,orderId= " + purchase.getOrderId(),
                        purchaseFragment.tournamentId);

                // Hands every purchase field to the fragment, including the raw JSON, along with
                // the order id and token.
                purchaseFragment.savePurchase(purchase.getOrderId(), purchase.getToken(), purchase.getDeveloperPayload(),
                        purchase.getSku(), purchase.getPackageName(), purchase.getOriginalJson());
            } else {
                AlertDialog dialog = new AlertDialog.Builder(purchaseFragment.context).create();
                // setCancelable(false) means back or an outside touch cannot close the alert; only
                // the OK button can.
                dialog.setCancelable(false);
                dialog.setTitle("Transaction Failed");
                dialog.setMessage("Sry Unable to make purchase");
                dialog.setButton("OK", new DismissClickListener4(this));
                dialog.show();
            }

            // Consumption is requested on every success path, with no listener for its outcome.
            purchaseFragment.billing.consumeAsync(purchase, null);
        } else {
            // A non-success result skips analytics, logging, saving and consumption, and only
            // shows this alert.
            AlertDialog dialog = new AlertDialog.Builder(purchaseFragment.context).create();
            dialog.setCancelable(false);
            dialog.setTitle("Purchase Failed");
            dialog.setMessage("Purchase failed for product");
            dialog.setButton("OK", new DismissClickListener5(this));
            dialog.show();
        }
    }
}
