/*
 * Handles the Cancel button of the congratulations dialog by dismissing it; the stored helper is
 * not used when clicked.
 */
package com.calvoro.fantasycricket.classes;

import android.content.DialogInterface;

class CongratsCancelListener implements DialogInterface.OnClickListener {
    final DialogHelper helper;

    CongratsCancelListener(DialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
