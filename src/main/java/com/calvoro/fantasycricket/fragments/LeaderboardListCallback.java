package com.calvoro.fantasycricket.fragments;

import android.app.AlertDialog;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class LeaderboardListCallback implements FindCallback<ParseObject> {
	final LeaderboardFragment owner;

	LeaderboardListCallback(LeaderboardFragment leaderboardFragment) {
		owner = leaderboardFragment;
	}

	/**
	 * Initial load applies posts with mode 0. An empty result drops the load-more row and turns off load
	 * more, since there is nothing older. firstQuery is not set here.
	 */
	public void done(List<ParseObject> postList, ParseException e) {
		if (e == null) {
			if (postList.size() > 0) {
				owner.updateComments(owner.convertToComments(postList), 0);
			} else {
				if (owner.chatLoadingDialog != null) {
					if (owner.chatLoadingDialog.isShowing()) {
						owner.chatLoadingDialog.dismiss();
					}
				}

				owner.commentAdapter.removeLoadMore();
				owner.commentAdapter.setHasMore(false);
			}
		} else {
			if (owner.chatLoadingDialog != null) {
				if (owner.chatLoadingDialog.isShowing()) {
					owner.chatLoadingDialog.dismiss();
				}
			}
			// Server call failed
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
			builder.setMessage("Oops something went wrong...").setCancelable(false).setPositiveButton("OK", new LoadErrorOkListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
}
