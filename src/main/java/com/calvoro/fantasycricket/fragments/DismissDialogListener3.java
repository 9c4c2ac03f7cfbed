/*
 * Dialog button handler for the public league screen that only dismisses the dialog it belongs to.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener {
    final PublicLeagueFragment league;

    DismissDialogListener3(PublicLeagueFragment league) {
        this.league = league;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
