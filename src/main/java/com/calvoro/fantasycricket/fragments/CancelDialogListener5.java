/*
 * Neutral button of FixturesFragment2's send-logs prompt. Pressing it only cancels the dialog and
 * sends nothing.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class CancelDialogListener5 implements DialogInterface.OnClickListener {
    final FixturesFragment2 owner;

    CancelDialogListener5(FixturesFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
