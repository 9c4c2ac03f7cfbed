/*
 * Closes the error alert raised by LeaderboardQueryCallback by cancelling it on OK; nothing is
 * retried.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class QueryErrorOkListener implements DialogInterface.OnClickListener {
	final LeaderboardQueryCallback owner;

	QueryErrorOkListener(LeaderboardQueryCallback leaderboardQueryCallback) {
		owner = leaderboardQueryCallback;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
