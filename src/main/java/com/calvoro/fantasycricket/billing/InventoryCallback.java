/*
 * Callback receiving a billing result together with an inventory.
 */
package com.calvoro.fantasycricket.billing;

public interface InventoryCallback {

    public abstract void onInventory(BillingResult billingresult, Inventory inventory);
}
