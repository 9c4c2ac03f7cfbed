/*
 * Handles the reply to a comment query for the LeaderboardFragment. Non-empty results are
 * converted and merged with mode 1. An empty result only closes the loading dialog, and a failure
 * closes it and shows an error alert. firstQuery is set afterwards in every outcome, which unlocks
 * the refresh and send buttons.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.AlertDialog;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class LeaderboardQueryCallback implements FindCallback<ParseObject> {
	final LeaderboardFragment owner;

	LeaderboardQueryCallback(LeaderboardFragment leaderboardFragment) {
		owner = leaderboardFragment;
	}

	public void done(List<ParseObject> postList, ParseException e) {
		if (e == null) {
			if (postList.size() > 0) {
				owner.updateComments(owner.convertToComments(postList), 1);
			} else {
				// Unlike LeaderboardListCallback, an empty result here keeps the load-more row and
				// the hasMore flag.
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

			// Server call failed
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
			builder.setMessage("Oops something went wrong...").setCancelable(false).setPositiveButton("OK", new QueryErrorOkListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
		// Placed after both branches so that a failed query still lets refresh and send act.
		owner.firstQuery = true;
	}
}
