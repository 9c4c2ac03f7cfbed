/*
 * Receives the billing result of an extra-budget purchase and writes it back into the owning
 * BudgetFragment. On success it tracks and logs the purchase, copies the purchase's token, order
 * data and package name into owner fields and passes them to recordPurchase, then requests
 * consumption; a success without a Purchase object shows a non-cancelable alert instead of
 * recording. A failed result shows a non-cancelable "Purchase Failed" alert.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.AlertDialog;

import com.calvoro.fantasycricket.billing.BillingResult;
import com.calvoro.fantasycricket.billing.Purchase;
import com.calvoro.fantasycricket.billing.PurchaseResultCallback;
import com.calvoro.fantasycricket.classes.AnalyticsEvents;

class PurchaseResponseHandler implements PurchaseResultCallback {

    final BudgetFragment owner;
    /**
     * The product this handler was created for; recordPurchase receives it next to
     * owner.productId.
     */
    final String productId;

    PurchaseResponseHandler(BudgetFragment owner, String productId) {
        this.owner = owner;
        this.productId = productId;
    }

    @Override
    public void onPurchaseResult(BillingResult result, Purchase p) {

        // Cleared first so another purchase can start whatever the outcome, failure included.
        owner.purchaseStarted = false;
        if (result.isSuccess()) {
            AnalyticsEvents session = new AnalyticsEvents(owner.mContext);
            session.trackExtraBudgetPurchase(owner.productId);

            if (p != null) {

                owner.logger.trackPowerupPurchase(owner.productId + ", userId= " + owner.userSession.getUserId() + ", orderId= " + p.getOrderId(), owner.tournamentId);

                owner.token = p.getToken();
                owner.jsonData = p.getOrderId();
                owner.packageName = p.getPackageName();
                owner.orderId = p.getOriginalJson();

                owner.recordPurchase(owner.jsonData, owner.token, p.getDeveloperPayload(), owner.payload, owner.productId, productId, owner.packageName, owner.orderId);

            } else {

                AlertDialog dialog = new AlertDialog.Builder(owner.mContext).create();
                // setCancelable(false) leaves the OK button as the only way to close the alert.
                dialog.setCancelable(false);
                dialog.setTitle("Transaction Failed");
                dialog.setMessage("Unable to make purchase");
                dialog.setButton("OK", new TransactionFailedDismissListener(this));
                dialog.show();
            }

            owner.mHelper.consumeAsync(p, null);

        } else {

            // Purchase failed
            AlertDialog dialog = new AlertDialog.Builder(owner.mContext).create();
            dialog.setCancelable(false);
            dialog.setTitle("Purchase Failed");
            dialog.setMessage("Purchase failed for product");
            dialog.setButton("OK", new PurchaseFailedDismissListener(this));
            dialog.show();
        }
    }
}
