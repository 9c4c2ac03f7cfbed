/*
 * Handles the neutral button of the send-logs dialog by closing the dialog without sending the
 * error log.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener
{
    final FixturesFragment fixturesFragment;

    CancelClickListener2(FixturesFragment fixturesFragment)
    {
        this.fixturesFragment =fixturesFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
