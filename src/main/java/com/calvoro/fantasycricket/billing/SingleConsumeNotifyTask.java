package com.calvoro.fantasycricket.billing;

import java.util.List;

/**
 * Hands the single-purchase listener the first purchase and its result.
 */
class SingleConsumeNotifyTask implements Runnable {

  SingleConsumeNotifyTask(final ConsumeAllTask task, final List results) {
    this.task = task;
    this.results = results;
  }

  public void run() {
    task.consumeListener.onPurchaseConsumed((Purchase) task.purchases.get(0), (BillingResult) results.get(0));
  }

  final ConsumeAllTask task;
  final List results;

}
