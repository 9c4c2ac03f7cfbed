/*
 * run() calls the helper's queryInventory on the thread that runs this task. A BillingException
 * becomes the result it carries. The task then ends the helper's async operation and posts an
 * InventoryNotifyTask to the handler, so the listener is called on the handler's thread.
 */
package com.calvoro.fantasycricket.billing;

import android.os.Handler;

import java.util.List;

/**
 * Runs queryInventory off the main thread, then posts its outcome to the handler's thread unless
 * the client was disposed meanwhile.
 */
class QueryInventoryTask implements Runnable {

  final BillingHelper billingClient;
  final boolean querySkuDetails;
  final List<String> moreSkus;
  final InventoryCallback listener;
  final Handler handler;

  QueryInventoryTask(
      final BillingHelper billingClient,
      final boolean querySkuDetails,
      final List<String> moreSkus,
      final InventoryCallback listener,
      final Handler handler) {
    this.billingClient = billingClient;
    this.querySkuDetails = querySkuDetails;
    this.moreSkus = moreSkus;
    this.listener = listener;
    this.handler = handler;
  }

  public void run() {
    // The result starts as OK, and only the catch replaces it; in that case inv stays null.
    BillingResult result = new BillingResult(BillingHelper.BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    Inventory inv = null;
    try {
      inv = billingClient.queryInventory(querySkuDetails, moreSkus);
    } catch (BillingException e) {
      result = e.getResult();
    }
    // This runs on success and on failure alike, so a failed query still ends the async operation.
    billingClient.endAsyncOperation();
    // If the client was disposed while the query ran, nothing is posted and the listener never
    // hears back.
    if (!billingClient.disposed) {
      handler.post(new InventoryNotifyTask(this, result, inv));
    }
  }

}
