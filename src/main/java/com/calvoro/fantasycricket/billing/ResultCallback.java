/*
 * Callback receiving a single billing result with no other payload.
 */
package com.calvoro.fantasycricket.billing;

public interface ResultCallback
{

    public abstract void onResult(BillingResult billingresult);
}
