/*
 * Holds SKU details and owned purchases in two maps, keyed by product ID and by SKU.
 * Package-private adders fill the maps and public getters read them.
 */
package com.calvoro.fantasycricket.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {

    Inventory() {
        skuDetails = new HashMap<String, SkuDetails>();
        purchases = new HashMap<String, Purchase>();
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    /**
     * Scans purchases, not SKU details. Returns the matching SKUs in HashMap iteration order, or
     * an empty list when none match.
     */
    List<String> getSkusOfType(String type) {
        List<String> result = new ArrayList<String>();
        for (Purchase p : purchases.values()) {
            if (p.getItemType().equals(type)) {
                result.add(p.getSku());
            }
        }

        return result;
    }

    /**
     * A later entry with the same product ID replaces the earlier one, and addPurchase does the
     * same by SKU.
     */
    void addSkuDetails(SkuDetails d) {
        skuDetails.put(d.getProductId(), d);
    }

    void addPurchase(Purchase p) {
        purchases.put(p.getSku(), p);
    }

    Map<String, SkuDetails> skuDetails;
    Map<String, Purchase> purchases;
}
