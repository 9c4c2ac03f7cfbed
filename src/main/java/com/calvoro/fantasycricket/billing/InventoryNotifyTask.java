package com.calvoro.fantasycricket.billing;

/**
 * Hands the inventory listener the query's result and inventory (null when the query failed).
 */
class InventoryNotifyTask implements Runnable {

  InventoryNotifyTask(final QueryInventoryTask task, final BillingResult result, final Inventory inventory) {
    this.task = task;
    this.result = result;
    this.inventory = inventory;
  }

  public void run() {
    task.listener.onInventory(result, inventory);
  }

  final QueryInventoryTask task;
  final BillingResult result;
  final Inventory inventory;

}
