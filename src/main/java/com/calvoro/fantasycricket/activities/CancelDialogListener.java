/*
 * Click handler for a dialog button that calls cancel, so the dialog's cancel listener, if set,
 * fires before it closes.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final FC_HomeActivity homeActivity;

    CancelDialogListener(FC_HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
