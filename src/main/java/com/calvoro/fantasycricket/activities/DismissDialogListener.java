/*
 * Click handler for a dialog button that simply dismisses the dialog, skipping the cancel path and
 * any cancel listener.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final FC_HomeActivity homeActivity;

    DismissDialogListener(FC_HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
