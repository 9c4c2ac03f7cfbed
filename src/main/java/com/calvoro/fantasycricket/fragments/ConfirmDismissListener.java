/*
 * Dialog button handler for the public league screen that dismisses the dialog without firing a
 * cancel listener.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnClickListener {
    final PublicLeagueFragment league;

    ConfirmDismissListener(PublicLeagueFragment league) {
        this.league = league;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
