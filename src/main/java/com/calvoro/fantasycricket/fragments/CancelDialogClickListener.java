/*
 * Dialog button handler for the live score screen that closes its dialog with cancel(), so any
 * cancel listener set on that dialog also runs, whichever button index arrives.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

/**
 * Click listener that cancels the dialog.
 */
class CancelDialogClickListener implements
        android.content.DialogInterface.OnClickListener {

    final LiveScoreFragment owner;

    CancelDialogClickListener(LiveScoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
