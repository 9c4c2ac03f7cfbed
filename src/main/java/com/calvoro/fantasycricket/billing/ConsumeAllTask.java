/*
 * Consumes a list of purchases one at a time and reports the outcomes through a Handler. run calls
 * consume for each purchase in list order and builds a results list that lines up with the
 * purchase list. It then ends the helper's async operation. Unless the helper has been disposed,
 * it posts a notification task to the handler for each listener that is set.
 */
package com.calvoro.fantasycricket.billing;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ConsumeAllTask implements Runnable {

  final BillingHelper billingClient;
  final List purchases;
  final ConsumeListener consumeListener;
  final Handler handler;
  final BatchConsumeListener batchListener;

  ConsumeAllTask(
      final BillingHelper billingClient,
      final List purchases,
      final ConsumeListener consumeListener,
      final Handler handler,
      final BatchConsumeListener batchListener) {
    this.billingClient = billingClient;
    this.purchases = purchases;
    this.consumeListener = consumeListener;
    this.handler = handler;
    this.batchListener = batchListener;
  }

  public void run() {
    BillingException exception;
    final List results = new ArrayList();
    for (Iterator iterator = purchases.iterator(); iterator.hasNext();) {
      Purchase purchase = (Purchase) iterator.next();
      try {
        billingClient.consume(purchase);
        // Code 0 marks a success, and a BillingException adds its own result instead, so each
        // purchase gets exactly one result at the same index.
        results.add(new BillingResult(0, (new StringBuilder()).append("Successful consume of sku ").append(purchase.getSku()).toString()));
      } catch (BillingException e) {
        exception = e;
        results.add(exception.getResult());
      }
    }
    // Runs once after every purchase has been tried, before any listener is notified.
    billingClient.endAsyncOperation();

    if (!billingClient.disposed && consumeListener != null) {
      handler.post(new SingleConsumeNotifyTask(this, results));
    }

    if (!billingClient.disposed && batchListener != null) {
      handler.post(new ConsumeNotifyTask(this, results));
    }
  }

}
