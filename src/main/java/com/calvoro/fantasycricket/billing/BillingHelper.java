package com.calvoro.fantasycricket.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to Google Play's in-app billing service (API version 3) for one-time products. Every
 * purchase Play reports is checked against the Base64 public key given here; one that does not
 * verify is never handed on as owned or bought.
 */
public class BillingHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int HELPER_REMOTE_EXCEPTION = -1001;
    public static final int HELPER_BAD_RESPONSE = -1002;
    public static final int HELPER_VERIFICATION_FAILED = -1003;
    public static final int HELPER_SEND_INTENT_FAILED = -1004;
    public static final int HELPER_USER_CANCELLED = -1005;
    public static final int HELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int HELPER_MISSING_TOKEN = -1007;

    static final String ITEM_TYPE_INAPP = "inapp";
    static final String RESPONSE_CODE = "RESPONSE_CODE";

    Context context;
    String publicKey;
    IInAppBillingService service;
    ServiceConnection serviceConnection;
    boolean disposed;
    boolean asyncInProgress;
    String asyncOperation = "";
    int requestCode;
    PurchaseResultCallback purchaseListener;

    public BillingHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
        publicKey = base64PublicKey;
    }

    /**
     * Binds Play's billing service and reports whether in-app billing is supported. A helper
     * already bound reports success again at once.
     */
    public void startSetup(final ResultCallback listener) {
        if (service != null) {
            listener.onResult(new BillingResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            return;
        }
        serviceConnection = new BillingServiceConnection(this, listener);

        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        if (!context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            listener.onResult(new BillingResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    /**
     * Unbinds the service. Android throws IllegalArgumentException when it was never bound.
     */
    public void dispose() {
        disposed = true;
        if (serviceConnection != null && context != null) context.unbindService(serviceConnection);
        context = null;
        serviceConnection = null;
        service = null;
        purchaseListener = null;
    }

    /**
     * Asks Play for the buy flow of a one-time product. The extra data comes back as the
     * purchase's developer payload. The outcome reaches the listener either at once (Play refused
     * or the flow could not start) or through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseResultCallback listener, String extraData) {
        startAsyncOperation("launchPurchaseFlow");
        try {
            Bundle buyIntentBundle = service.getBuyIntent(3, context.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = buyIntentBundle.getInt(RESPONSE_CODE);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                endAsyncOperation();
                listener.onPurchaseResult(new BillingResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            this.requestCode = requestCode;
            purchaseListener = listener;
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            endAsyncOperation();
            listener.onPurchaseResult(new BillingResult(HELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            endAsyncOperation();
            listener.onPurchaseResult(new BillingResult(HELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Takes the buy flow's activity result. Returns false when the request code is not the one
     * launchPurchaseFlow used, so the caller handles it itself.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) return false;
        endAsyncOperation();
        BillingResult result;
        Purchase purchase = null;
        if (data == null) {
            result = new BillingResult(HELPER_BAD_RESPONSE, "Null data in billing result");
        } else if (resultCode == Activity.RESULT_OK && data.getIntExtra(RESPONSE_CODE, 0) == BILLING_RESPONSE_RESULT_OK) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (!verifyPurchase(publicKey, purchaseData, dataSignature)) {
                result = new BillingResult(HELPER_VERIFICATION_FAILED, "Signature verification failed.");
            } else {
                try {
                    purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData);
                    result = new BillingResult(BILLING_RESPONSE_RESULT_OK, "Success");
                } catch (JSONException e) {
                    result = new BillingResult(HELPER_BAD_RESPONSE, "Failed to parse purchase data.");
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            result = new BillingResult(data.getIntExtra(RESPONSE_CODE, 0), "Problem purchasing item.");
        } else if (resultCode == Activity.RESULT_CANCELED) {
            result = new BillingResult(HELPER_USER_CANCELLED, "User canceled.");
        } else {
            result = new BillingResult(HELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
        }
        if (purchaseListener != null) purchaseListener.onPurchaseResult(result, purchase);
        return true;
    }

    /**
     * Owned products whose purchase verifies against the key, and, if asked, the details of those
     * and of moreSkus. Runs on the calling thread; not on the main thread.
     */
    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws BillingException {
        Inventory inv = new Inventory();
        try {
            int r = queryPurchases(inv);
            if (r != BILLING_RESPONSE_RESULT_OK) throw new BillingException(r, "Error refreshing inventory (querying owned items).");
            if (querySkuDetails) {
                r = querySkuDetails(inv, moreSkus);
                if (r != BILLING_RESPONSE_RESULT_OK) throw new BillingException(r, "Error refreshing inventory (querying prices of items).");
            }
        } catch (RemoteException e) {
            throw new BillingException(HELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            throw new BillingException(HELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
        }
        return inv;
    }

    /**
     * queryInventory on a background thread; the listener is called on the calling thread.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus, final InventoryCallback listener) {
        final Handler handler = new Handler();
        startAsyncOperation("refresh inventory");
        new Thread(new QueryInventoryTask(this, querySkuDetails, moreSkus, listener, handler)).start();
    }

    /**
     * The owned purchases, for a caller that only refreshes them; null when the query fails.
     */
    public Inventory queryPurchases() {
        try {
            return queryInventory(false, null);
        } catch (BillingException e) {
            return null;
        }
    }

    /**
     * Consumes a purchase on the calling thread so the product can be bought again.
     */
    void consume(Purchase purchase) throws BillingException {
        String token = purchase.getToken();
        if (TextUtils.isEmpty(token)) {
            throw new BillingException(HELPER_MISSING_TOKEN, "Purchase is missing token for sku: " + purchase.getSku());
        }
        try {
            int response = service.consumePurchase(3, context.getPackageName(), token);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new BillingException(response, "Error consuming sku " + purchase.getSku());
            }
        } catch (RemoteException e) {
            throw new BillingException(HELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + purchase.getOriginalJson());
        }
    }

    /**
     * consume on a background thread; the listener, if any, is called on the calling thread.
     */
    public void consumeAsync(Purchase purchase, ConsumeListener listener) {
        List<Purchase> purchases = new ArrayList<Purchase>();
        purchases.add(purchase);
        startAsyncOperation("consume");
        new Thread(new ConsumeAllTask(this, purchases, listener, new Handler(), null)).start();
    }

    void startAsyncOperation(String operation) {
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
    }

    void endAsyncOperation() {
        asyncOperation = "";
        asyncInProgress = false;
    }

    /**
     * Adds every owned purchase that verifies; reports HELPER_VERIFICATION_FAILED if any did not.
     */
    int queryPurchases(Inventory inv) throws RemoteException, JSONException {
        boolean verificationFailed = false;
        String continueToken = null;
        do {
            Bundle ownedItems = service.getPurchases(3, context.getPackageName(), ITEM_TYPE_INAPP, continueToken);
            int response = ownedItems.getInt(RESPONSE_CODE);
            if (response != BILLING_RESPONSE_RESULT_OK) return response;
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (purchaseDataList == null || signatureList == null) return HELPER_BAD_RESPONSE;
            for (int i = 0; i < purchaseDataList.size(); i++) {
                if (verifyPurchase(publicKey, purchaseDataList.get(i), signatureList.get(i))) {
                    inv.addPurchase(new Purchase(ITEM_TYPE_INAPP, purchaseDataList.get(i)));
                } else {
                    verificationFailed = true;
                }
            }
            continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continueToken));
        return verificationFailed ? HELPER_VERIFICATION_FAILED : BILLING_RESPONSE_RESULT_OK;
    }

    int querySkuDetails(Inventory inv, List<String> moreSkus) throws RemoteException, JSONException {
        ArrayList<String> skuList = new ArrayList<String>(inv.getSkusOfType(ITEM_TYPE_INAPP));
        if (moreSkus != null) {
            for (String sku : moreSkus) {
                if (!skuList.contains(sku)) skuList.add(sku);
            }
        }
        if (skuList.isEmpty()) return BILLING_RESPONSE_RESULT_OK;
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
        Bundle skuDetails = service.getSkuDetails(3, context.getPackageName(), ITEM_TYPE_INAPP, querySkus);
        if (!skuDetails.containsKey("DETAILS_LIST")) {
            int response = skuDetails.getInt(RESPONSE_CODE);
            return response != BILLING_RESPONSE_RESULT_OK ? response : HELPER_BAD_RESPONSE;
        }
        for (String json : skuDetails.getStringArrayList("DETAILS_LIST")) {
            inv.addSkuDetails(new SkuDetails(ITEM_TYPE_INAPP, json));
        }
        return BILLING_RESPONSE_RESULT_OK;
    }

    /**
     * True only when signature is Play's SHA1withRSA signature of signedData under the given
     * X.509 RSA public key. A key or signature that is not Base64 fails.
     */
    static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(signedData.getBytes());
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
