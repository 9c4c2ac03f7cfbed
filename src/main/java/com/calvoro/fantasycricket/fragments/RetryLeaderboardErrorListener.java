/*
 * Retries the leaderboard load for the LeaderboardFragment when the stored label is the retry
 * string and the error code is 81, logging the error first. The dialog is cancelled in every case.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

class RetryLeaderboardErrorListener implements DialogInterface.OnClickListener {
	final LeaderboardFragment owner;
	final String buttonLabel;
	final int errorCode;

	RetryLeaderboardErrorListener(LeaderboardFragment leaderboardFragment, String bLabel, int errCode) {
		owner = leaderboardFragment;
		buttonLabel = bLabel;
		errorCode = errCode;
	}

	public void onClick(DialogInterface dialog, int id) {
		if (buttonLabel.equals(owner.getResources().getString(R.string.retry))) {
			// Any other code, or a label other than retry, only closes the dialog.
			if (errorCode == 81) {
				owner.analytics.trackError("Leaderboard Response Error");
				owner.loadLeaderboard();
			}
		}
		dialog.cancel();
	}
}
