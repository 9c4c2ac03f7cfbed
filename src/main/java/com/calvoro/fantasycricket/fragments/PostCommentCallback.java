/*
 * Handles the result of saving a comment. On success, it refreshes from lastCreatedAt with
 * refreshAfterPost set, so the server copy replaces the local placeholder through a flag 2 merge.
 * On failure, it re-enables the refresh button that sendMessage disabled and shows an alert.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.AlertDialog;

import com.parse.ParseException;
import com.parse.SaveCallback;

class PostCommentCallback implements SaveCallback {
	final LeaderboardCommentFragment fragment;

	PostCommentCallback(LeaderboardCommentFragment leaderboardcommentfragment) {
		fragment = leaderboardcommentfragment;
	}

	@Override
	public void done(ParseException parseexception) {
		if (parseexception == null) {
			fragment.refreshAfterPost = true;
			fragment.refreshComments(fragment.lastCreatedAt);
		} else {
			fragment.refreshButton.setEnabled(true);
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
			builder
					.setMessage("Oops something went wrong...")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DismissPostErrorListener(this));
			builder.create().show();
		}
	}
}
