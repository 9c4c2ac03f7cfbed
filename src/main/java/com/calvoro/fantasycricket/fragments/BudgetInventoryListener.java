/*
 * Handles the inventory query started by BudgetFragment.refreshPurchases. On a successful result
 * with an inventory it first resends any stored order for the fragment's tournament, then walks
 * the fragment's product list, copying each store price into its model. For each owned product it
 * records, tracks and consumes the purchase. It ends by handing the list to the adapter and
 * marking products received so the spinner can close. Any exception, such as a product with no
 * store details, is printed and the remaining steps are skipped.
 */
package com.calvoro.fantasycricket.fragments;

import com.calvoro.fantasycricket.billing.BillingResult;
import com.calvoro.fantasycricket.billing.Inventory;
import com.calvoro.fantasycricket.billing.InventoryCallback;
import com.calvoro.fantasycricket.billing.Purchase;

class BudgetInventoryListener implements InventoryCallback {
    final BudgetFragment budget;

    BudgetInventoryListener(BudgetFragment budget) {
        this.budget = budget;
    }

    @Override
    public void onInventory(BillingResult error, Inventory inventory) {
        // as soon as this inventory callback is called to google then we need to perform purchase action & update user at server
        if (!error.isFailure() && inventory != null) {
            try {
                budget.resumePendingPurchases();
                for (int i = 0; i < budget.budgetModels.size(); i++) {
                    budget.budgetModels.get(i).setAmount(inventory.getSkuDetails(budget.budgetModels.get(i).getProductId()).getPrice());

                    if (inventory.hasPurchase(budget.budgetModels.get(i).getProductId())) {
                        Purchase p = inventory.getPurchase(budget.budgetModels.get(i).getProductId());
                        budget.recordPurchase(p.getOrderId(), p.getToken(), p.getDeveloperPayload(), p.getSku(),
                                budget.getProductType(p.getSku()), budget.getProductAmount(p.getSku()),
                                p.getPackageName(), p.getOriginalJson());
                        budget.logger.trackPowerupPurchase(p.getSku() + ", userId= " + budget.userSession.getUserId() + ", orderId= " + p.getOrderId(), budget.tournamentId);
                        // Consumed with no listener, so no consume callback follows.
                        budget.mHelper.consumeAsync(p, null);
                    }
                }


                budget.budgetAdapter.replaceBudgets(budget.budgetModels);

                budget.responseReceived = true;
                budget.dismissLoadingIfDone();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
