/*
 * Stand-in for Google Play's in-app billing service (the Play Store's service an app binds with the action
 * com.android.vending.billing.InAppBillingService.BIND in package com.android.vending, API version 3).
 * Google Play is not on these machines. This service answers unpaid:
 *  - billing is supported for one-time products ("inapp");
 *  - nothing is owned;
 *  - SKU details are given for the SKUs asked for that are in the small product table below (others are left out,
 *    as Play leaves out unknown SKUs);
 *  - every purchase flow ends unpaid, with the user-cancelled response: no buy screen exists here, so the flow ends
 *    the way a user's cancel ends it.
 * Only a test's own call, setPurchaseForTest, may put an owned purchase here; consumePurchase removes it again.
 * Purchases are kept in memory only: a newly created service starts with nothing owned.
 * Under Robolectric nothing resolves the BIND intent: a test or the start example connects it with
 * ShadowApplication.setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent)).
 */
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class InAppBillingService extends Service {

    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_ITEM_UNAVAILABLE = 4;
    static final int RESULT_DEVELOPER_ERROR = 5;
    static final int RESULT_ITEM_NOT_OWNED = 8;

    /** productId, title, price: the products Play would sell this app (the API stand-in, stubs/api/tournaments.json, sells the same ids). */
    static final String[][] PRODUCTS = {
            {"budget_small", "Budget +5", "$0.99"},
            {"transfers_pack", "Transfers +3", "$0.99"},
    };

    /** Owned purchases: order JSON and signature, index by index. Only setPurchaseForTest adds to them. */
    static final ArrayList<String> ownedData = new ArrayList<String>();
    static final ArrayList<String> ownedSignatures = new ArrayList<String>();

    /** For tests only: makes Play report this purchase (order JSON as Play signs it, Base64 signature) as owned. */
    public static synchronized void setPurchaseForTest(String purchaseJson, String signature) {
        ownedData.add(purchaseJson);
        ownedSignatures.add(signature);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (InAppBillingService.class) {
            ownedData.clear();
            ownedSignatures.clear();
        }
    }

    final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return apiVersion >= 3 && "inapp".equals(type) ? RESULT_OK : RESULT_DEVELOPER_ERROR;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            Bundle answer = new Bundle();
            ArrayList<String> asked = skusBundle.getStringArrayList("ITEM_ID_LIST");
            if (asked == null) {
                answer.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
                return answer;
            }
            ArrayList<String> details = new ArrayList<String>();
            try {
                for (String[] product : PRODUCTS) {
                    if (asked.contains(product[0])) {
                        details.add(new JSONObject().put("productId", product[0]).put("type", type)
                                .put("price", product[2]).put("title", product[1]).put("description", product[1]).toString());
                    }
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            answer.putInt("RESPONSE_CODE", RESULT_OK);
            answer.putStringArrayList("DETAILS_LIST", details);
            return answer;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", isProduct(sku) ? RESULT_USER_CANCELED : RESULT_ITEM_UNAVAILABLE);
            return answer;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", RESULT_OK);
            synchronized (InAppBillingService.class) {
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(ownedData));
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(ownedSignatures));
            }
            return answer;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            synchronized (InAppBillingService.class) {
                for (int i = 0; i < ownedData.size(); i++) {
                    if (purchaseToken.equals(tokenOf(ownedData.get(i)))) {
                        ownedData.remove(i);
                        ownedSignatures.remove(i);
                        return RESULT_OK;
                    }
                }
            }
            return RESULT_ITEM_NOT_OWNED;
        }
    };

    static boolean isProduct(String sku) {
        for (String[] product : PRODUCTS) {
            if (product[0].equals(sku)) return true;
        }
        return false;
    }

    static String tokenOf(String purchaseJson) {
        try {
            JSONObject o = new JSONObject(purchaseJson);
            return o.optString("purchaseToken", o.optString("token"));
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
