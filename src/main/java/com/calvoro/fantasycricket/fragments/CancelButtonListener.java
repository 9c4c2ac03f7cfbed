/*
 * Dialog button handler that only cancels the dialog; it stores the MatchResultFragment owner but
 * does not use it.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class CancelButtonListener implements DialogInterface.OnClickListener {
    final MatchResultFragment owner;
    CancelButtonListener(MatchResultFragment matchResultFragment) {
        owner = matchResultFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
