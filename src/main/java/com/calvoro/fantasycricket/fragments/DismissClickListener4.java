/*
 * Dialog button handler that dismisses its dialog when clicked, and holds a purchase result
 * handler given at construction.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class DismissClickListener4 implements DialogInterface.OnClickListener {
    final PurchaseResultHandler handler;

    DismissClickListener4(PurchaseResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
