/*
 * Handles Not Now on the update prompt by dismissing the dialog; the stored helper goes unused in
 * the click.
 */
package com.calvoro.fantasycricket.classes;

import android.content.DialogInterface;

class UpdateLaterListener implements DialogInterface.OnClickListener {
    final DialogHelper helper;

    UpdateLaterListener(DialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
