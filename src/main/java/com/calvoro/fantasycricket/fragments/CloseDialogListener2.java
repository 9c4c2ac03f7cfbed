/*
 * Dialog button handler for the public league screen that cancels the dialog, which also fires any
 * cancel listener set on it.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class CloseDialogListener2 implements DialogInterface.OnClickListener {
    final PublicLeagueFragment league;

    CloseDialogListener2(PublicLeagueFragment league) {
        this.league = league;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
