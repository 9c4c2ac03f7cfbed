/*
 * Closes the error alert raised by LeaderboardListCallback by cancelling it on OK; nothing is
 * retried.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class LoadErrorOkListener implements DialogInterface.OnClickListener {
	final LeaderboardListCallback owner;

	LoadErrorOkListener(LeaderboardListCallback leaderboardListCallback) {
		owner = leaderboardListCallback;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
