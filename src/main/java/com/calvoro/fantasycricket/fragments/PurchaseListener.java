package com.calvoro.fantasycricket.fragments;

/**
 * Callbacks a purchase flow uses to show a receipt or an error, toggle loading and panel
 * visibility, and close its dialog.
 */
public interface PurchaseListener {
     void showReceipt(String orderId, String productId, String developerPayload,
                      String purchaseTime, String sku, String purchaseToken,String packageName,String userId);
         void setLoading(boolean loading);
         void showError(String errorMessage);
         void dismissDialog();
         void setPanelVisible(boolean visible);
}
