/*
 * Dialog button handler that retries a failed MatchResultFragment request only when the clicked
 * label equals the retry string. Code 191 re-requests the match results for the owner's
 * tournament. Code 192 re-requests the scorecard for the adapter's selected match. Any other code
 * or label does nothing beyond cancelling the dialog, which happens in every case.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

class RetryDialogListener3 implements DialogInterface.OnClickListener {
    final MatchResultFragment owner;
    final String retryLabel;
    final int errorCode;
    RetryDialogListener3(MatchResultFragment matchResultFragment, String retry, int code) {
        owner = matchResultFragment;
        retryLabel = retry;
        errorCode = code;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (retryLabel.equals(owner.getResources().getString(R.string.retry))) {
            if (errorCode == 191) {
                owner.requestMatchResults(owner.tournamentId);
            } else if (errorCode == 192) {
                owner.requestScorecard(owner.tournamentId, owner.matchResultAdapter.getSelectedMatchId());
            }
        }
        dialogInterface.cancel();
    }
}
