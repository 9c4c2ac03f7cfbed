/*
 * Button handler for the transaction-failed alert shown when a successful billing result carries
 * no purchase; a click just dismisses it.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class TransactionFailedDismissListener implements DialogInterface.OnClickListener {

    final PurchaseResponseHandler owner;

    TransactionFailedDismissListener(PurchaseResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
