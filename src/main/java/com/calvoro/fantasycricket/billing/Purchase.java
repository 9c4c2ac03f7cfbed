package com.calvoro.fantasycricket.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One in-app purchase as Google Play reports it: the order JSON, whose signature BillingHelper
 * has checked. Missing fields become empty strings, while malformed JSON throws.
 */
public class Purchase {

    String itemType;
    String orderId;
    String packageName;
    String sku;
    String developerPayload;
    String token;
    String originalJson;

    public Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
        this.itemType = itemType;
        originalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(originalJson);
        orderId = o.optString("orderId");
        packageName = o.optString("packageName");
        sku = o.optString("productId");
        developerPayload = o.optString("developerPayload");
        token = o.optString("token", o.optString("purchaseToken"));
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    /**
     * The extra data given to launchPurchaseFlow, here "userId_tournamentId".
     */
    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
