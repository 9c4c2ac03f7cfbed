/*
 * Closes the dialog it is attached to when its button is clicked; the helper it stores is not read
 * here.
 */
package com.calvoro.fantasycricket.classes;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final DialogHelper helper;

    DismissListener(DialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
