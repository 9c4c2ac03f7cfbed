/*
 * Dialog button handler that closes the clicked dialog with dismiss, so a cancel listener on that
 * dialog is not invoked.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class DismissAlertListener implements DialogInterface.OnClickListener {
    final FC_HomeActivity homeActivity;

    DismissAlertListener(FC_HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
