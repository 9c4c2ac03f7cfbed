/*
 * Handles the end of a save for the LeaderboardFragment. On success it sets hasOlderComments and
 * fetches comments newer than lastCommentDate. On failure it re-enables the refresh button and
 * shows an error alert.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.AlertDialog;

import com.parse.ParseException;
import com.parse.SaveCallback;

class LeaderboardSaveCallback implements SaveCallback {
	final LeaderboardFragment owner;

	LeaderboardSaveCallback(LeaderboardFragment leaderboardFragment) {
		owner = leaderboardFragment;
	}

	public void done(ParseException ex) {
		if (ex == null) {
			// hasOlderComments makes RefreshLeaderboardCallback merge the next non-empty reply
			// with mode 2 and then clear the flag.
			owner.hasOlderComments = true;
			owner.loadNewerComments(owner.lastCommentDate);
		} else {
			// Enable refresh button
			owner.refreshButton.setEnabled(true);

			// Server call failed
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
			builder.setMessage("Oops something went wrong...").setCancelable(false).setPositiveButton("OK", new SaveErrorOkListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
}
