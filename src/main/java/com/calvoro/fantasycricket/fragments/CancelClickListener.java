/*
 * Dialog button handler created with a FixturesFragment2; pressing the button cancels the dialog
 * that raised the click.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final FixturesFragment2 fragment;

    CancelClickListener(FixturesFragment2 fixturesFragment2) {
        fragment = fixturesFragment2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
