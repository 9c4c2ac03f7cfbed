/*
 * Dialog button handler for the public league screen that cancels its dialog and does nothing
 * else.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class CancelDialogListener4 implements DialogInterface.OnClickListener {
    final PublicLeagueFragment league;

    CancelDialogListener4(PublicLeagueFragment league) {
        this.league = league;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
