/*
 * Closes the error alert raised by RefreshLeaderboardCallback by cancelling it on OK; nothing is
 * retried.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class ReloadErrorOkListener implements DialogInterface.OnClickListener {
	final RefreshLeaderboardCallback owner;

	ReloadErrorOkListener(RefreshLeaderboardCallback refreshLeaderboardCallback) {
		owner = refreshLeaderboardCallback;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
