/*
 * Applies the billing inventory to BudgetFragment2. It first restores any pending purchase, then
 * copies each product's store price onto the host's product list. Any purchase found is saved,
 * logged with the user and order ids, and consumed. The updated list then goes to the budget
 * adapter.
 */
package com.calvoro.fantasycricket.fragments;

import com.calvoro.fantasycricket.billing.BillingResult;
import com.calvoro.fantasycricket.billing.Inventory;
import com.calvoro.fantasycricket.billing.InventoryCallback;
import com.calvoro.fantasycricket.billing.Purchase;
import com.calvoro.fantasycricket.model.FC_BudgetModel;

class BudgetResponseHandler implements InventoryCallback {
    final BudgetFragment2 host;

    BudgetResponseHandler(BudgetFragment2 host)
    {
        this.host = host;
    }

    @Override
    public void onInventory(BillingResult result, Inventory inv) {
        // A failed result or a null inventory leaves the products and the adapter untouched.
        if (result.isFailure()|| inv == null) {
        }
        else {
            // Any exception thrown in this block ends the pass early and skips replaceBudgets. It
            // is only printed.
            try {
                host.restorePendingPurchase();
                for(int i=0;i<host.products.size();i++) {
                    host.products.get(i).setAmount(inv.getSkuDetails(host.products.get(i).getProductId()).getPrice());
                    if (inv.hasPurchase(host.products.get(i).getProductId())) {
                        final Purchase purchase = inv.getPurchase(host.products.get(i).getProductId());
                        host.savePurchase(purchase.getOrderId(), purchase.getToken(), purchase.getDeveloperPayload(), purchase.getSku(), purchase.getPackageName(), purchase.getOriginalJson());
                        host.logger.trackPowerupPurchase(purchase.getSku() + " , userId= " + host.settings.getUserId() +" ,orderId= "+purchase.getOrderId(),host.tournamentId);
                        // The purchase is consumed with no completion callback, after it has been
                        // saved and logged.
                        host.billing.consumeAsync(purchase, null);
                    }
                }
                host.budgetAdapter.replaceBudgets(host.products);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
