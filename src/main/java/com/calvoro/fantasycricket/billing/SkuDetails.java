/*
 * Parses one JSON details string into fields and keeps the raw text for toString.
 */
package com.calvoro.fantasycricket.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    String price;
	String title;
	String description;
	String sku;
	String type;
	String productId;
	String originalJson;

    /**
     * optString gives an empty string for a missing field, so only malformed JSON throws here. The
     * first argument is stored in sku as given and is not parsed.
     */
    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        sku = itemType;
        originalJson = jsonSkuDetails;
        JSONObject o = new JSONObject(originalJson);
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + originalJson;
    }
}
