/*
 * Callback receiving one consumed purchase together with its billing result.
 */
package com.calvoro.fantasycricket.billing;

public interface ConsumeListener {

    public abstract void onPurchaseConsumed(Purchase purchase, BillingResult billingresult);
}
