/*
 * Callback for a batch consume, receiving the purchases with their results.
 */
package com.calvoro.fantasycricket.billing;

import java.util.List;

public interface BatchConsumeListener
{

    public abstract void onBatchConsumed(List<Purchase> list, List<BillingResult> list1);
}
