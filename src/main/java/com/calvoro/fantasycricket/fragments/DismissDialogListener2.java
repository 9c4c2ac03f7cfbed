/*
 * OK handler for dialogs tied to a LeaderboardWinnerFragment; it only cancels the dialog and
 * leaves the fragment untouched.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class DismissDialogListener2 implements android.content.DialogInterface.OnClickListener {
    final LeaderboardWinnerFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }

    DismissDialogListener2(LeaderboardWinnerFragment leaderboardwinnerfragment) {
        fragment = leaderboardwinnerfragment;
    }
}
