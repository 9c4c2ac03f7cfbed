/*
 * Callback receiving the billing result of a purchase and the purchase.
 */
package com.calvoro.fantasycricket.billing;

public interface PurchaseResultCallback {

  public abstract void onPurchaseResult(BillingResult billingresult, Purchase purchase);
}
