/*
 * Dialog button handler for the public league retry dialog that just dismisses the dialog.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class RetryDismissListener implements DialogInterface.OnClickListener {
    final PublicLeagueFragment league;

    RetryDismissListener(PublicLeagueFragment league) {
        this.league = league;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
