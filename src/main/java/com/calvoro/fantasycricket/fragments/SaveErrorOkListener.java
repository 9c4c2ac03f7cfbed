/*
 * Closes the error alert raised by LeaderboardSaveCallback by cancelling it on OK; nothing is
 * retried.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class SaveErrorOkListener implements DialogInterface.OnClickListener {
	final LeaderboardSaveCallback owner;

	SaveErrorOkListener(LeaderboardSaveCallback leaderboardSaveCallback) {
		owner = leaderboardSaveCallback;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
