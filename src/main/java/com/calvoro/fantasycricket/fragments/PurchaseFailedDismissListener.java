/*
 * Button handler for the failed-purchase alert built in PurchaseResponseHandler; a click only
 * dismisses the alert, without any cancel callback.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class PurchaseFailedDismissListener implements DialogInterface.OnClickListener {

    final PurchaseResponseHandler owner;

    PurchaseFailedDismissListener(PurchaseResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
