/*
 * When Android binds the billing service, onServiceConnected wraps the binder and asks whether API
 * version 3 supports in-app items for this app's package. On an OK answer it stores the interface
 * in the helper's service field. Each check ends with a BillingResult for the setup listener.
 * onServiceDisconnected clears that field, so the helper loses the service whenever the binding
 * drops.
 */
package com.calvoro.fantasycricket.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

/**
 * Keeps Play's billing service once it is bound, if it supports in-app billing (API version 3),
 * and hands the setup listener the outcome.
 */
class BillingServiceConnection implements ServiceConnection {

  final BillingHelper billingClient;
  final ResultCallback listener;

  BillingServiceConnection(final BillingHelper billingClient, final ResultCallback listener) {
    this.billingClient = billingClient;
    this.listener = listener;
  }

  public void onServiceDisconnected(ComponentName name) {
    billingClient.service = null;
  }

  public void onServiceConnected(ComponentName name, IBinder binder) {
    // A helper disposed before the binding arrived keeps no service, and the listener is never
    // called.
    if (billingClient.disposed) return;
    IInAppBillingService connected = IInAppBillingService.Stub.asInterface(binder);
    BillingResult result;
    try {
      int response = connected.isBillingSupported(3, billingClient.context.getPackageName(), BillingHelper.ITEM_TYPE_INAPP);
      if (response == BillingHelper.BILLING_RESPONSE_RESULT_OK) {
        // service is set here and nowhere else in this class, so a non-null service means the
        // version 3 check passed.
        billingClient.service = connected;
        result = new BillingResult(response, "Setup successful.");
      } else {
        result = new BillingResult(response, "Error checking for billing v3 support.");
      }
    } catch (RemoteException e) {
      // A failed remote call gets the helper's own code instead of a service response.
      result = new BillingResult(BillingHelper.HELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
    }
    listener.onResult(result);
  }

}
