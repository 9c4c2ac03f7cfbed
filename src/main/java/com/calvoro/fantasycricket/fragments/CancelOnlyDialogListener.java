/*
 * Handles a LeaderboardFragment dialog button by cancelling the dialog, which closes it and runs
 * any cancel listener set on it.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class CancelOnlyDialogListener implements DialogInterface.OnClickListener {
	final LeaderboardFragment owner;

	CancelOnlyDialogListener(LeaderboardFragment leaderboardFragment) {
		owner = leaderboardFragment;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
