/*
 * Handles the reply to a newer-comments fetch for the LeaderboardFragment and chooses how
 * updateComments merges it. A reply with hasOlderComments or loadPending raised uses mode 2 and
 * clears that flag; any other non-empty reply uses mode 1. A failure closes the loading dialog,
 * stops the phone refresh cycle and shows an error alert, and firstQuery is set in every outcome.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.AlertDialog;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class RefreshLeaderboardCallback implements FindCallback<ParseObject> {
	final LeaderboardFragment owner;

	RefreshLeaderboardCallback(LeaderboardFragment leaderboardFragment) {
		owner = leaderboardFragment;
	}

	public void done(List<ParseObject> postList, ParseException e) {
		if (e == null) {
			if (postList.size() > 0) {
				// Only one flag is cleared per reply. If both are set, hasOlderComments is
				// consumed first and loadPending stays true, so the next reply also uses mode 2.
				if (owner.hasOlderComments) {
					owner.hasOlderComments = false;
					owner.updateComments(owner.convertToComments(postList), 2);
				} else if (owner.loadPending) {
					owner.loadPending = false;
					owner.updateComments(owner.convertToComments(postList), 2);
				} else {
					owner.updateComments(owner.convertToComments(postList), 1);
				}
			} else {
				// An empty reply leaves both flags as they were.
				if (owner.chatLoadingDialog != null) {
					if (owner.chatLoadingDialog.isShowing()) {
						owner.chatLoadingDialog.dismiss();
					}
				}
			}
		} else {
			if (owner.chatLoadingDialog != null) {
				if (owner.chatLoadingDialog.isShowing()) {
					owner.chatLoadingDialog.dismiss();
				}
			}

			// Removing refreshRunnable ends polling after a failure until something queues it
			// again, such as CommentScreenClickListener when chat is reopened.
			if (!owner.isTablet) {
				// Remove request to refresh chat_menu from queue
				if (owner.handler != null) {
					owner.handler.removeCallbacks(owner.refreshRunnable);
				}
			}

			// Server call failed
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
			builder.setMessage("Oops something went wrong...").setCancelable(false).setPositiveButton("OK", new ReloadErrorOkListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
		// Set after both branches so that even a failed fetch unlocks refresh and send.
		owner.firstQuery = true;
	}
}
