/*
 * Dialog button handler whose click simply cancels the dialog; the MatchResultFragment owner it
 * keeps is not used.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class CloseDialogListener implements  DialogInterface.OnClickListener {
    final MatchResultFragment owner;
    CloseDialogListener(MatchResultFragment matchResultFragment) {
        owner = matchResultFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
