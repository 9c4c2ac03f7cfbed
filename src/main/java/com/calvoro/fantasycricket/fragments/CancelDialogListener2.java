/*
 * Click handler for the neutral button of the winners screen's send-logs dialog; whichever button
 * fires it, it only cancels the dialog.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final LeaderboardWinnerFragment LeaderboardWinnerFragment;

    CancelDialogListener2(LeaderboardWinnerFragment leaderboardWinnerFragment) {
        this.LeaderboardWinnerFragment = leaderboardWinnerFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
