/*
 * Dialog button handler for the public league error dialog that only dismisses the dialog it
 * belongs to.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnClickListener {
    final PublicLeagueFragment league;

    ErrorDismissListener(PublicLeagueFragment league) {
        this.league = league;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
