package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

/**
 * Dialog button handler that just dismisses the dialog it belongs to.
 */
class DismissClickListener5 implements DialogInterface.OnClickListener {
    final PurchaseResultHandler host;

    DismissClickListener5(PurchaseResultHandler host)
    {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
