package com.calvoro.fantasycricket.adapters;

import android.content.DialogInterface;

/**
 * Dismisses the dialog on any button; no side-effects beyond closing the dialog.
 */
class DismissDialogClickListener implements DialogInterface.OnClickListener {

    private final FixtureAdapter owner;

    DismissDialogClickListener(FixtureAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The button id is ignored, so every button just closes the dialog.
        dialog.dismiss();
    }
}
