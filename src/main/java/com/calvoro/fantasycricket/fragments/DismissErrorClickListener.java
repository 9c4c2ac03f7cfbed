/*
 * Dialog button handler for error dialogs on the live score screen; it cancels the dialog and
 * calls nothing on the owner.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

/**
 * Click listener that cancels the dialog.
 */
class DismissErrorClickListener implements DialogInterface.OnClickListener {

    final LiveScoreFragment owner;

    DismissErrorClickListener(LiveScoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
