/*
 * Receives the result of loadOlder. A non-empty page is converted and prepended through
 * applyComments with flag 0, an empty page ends paging, and an error closes the spinner and shows
 * an alert. It never resets canFetch, because loadOlder does not claim it.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.AlertDialog;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class CommentsLoadCallback implements FindCallback<ParseObject> {
	final LeaderboardCommentFragment fragment;

	CommentsLoadCallback(LeaderboardCommentFragment leaderboardcommentfragment) {
		fragment = leaderboardcommentfragment;
	}

	@Override
	public void done(List<ParseObject> list, ParseException parseexception) {
		if (parseexception == null) {
			if (list.size() > 0) {
				fragment.applyComments(fragment.convertToComments(list), 0);
			} else {
				if (fragment.progressDialog != null && fragment.progressDialog.isShowing())
					fragment.progressDialog.dismiss();
				// An empty page means nothing older exists, so the load-more row is dropped and
				// the adapter is told there is no more to fetch.
				fragment.adapter.removeLoadMore();
				fragment.adapter.setHasMore(false);
			}
		} else {
			if (fragment.progressDialog != null && fragment.progressDialog.isShowing())
				fragment.progressDialog.dismiss();
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
			builder
					.setMessage("Oops something went wrong...")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DismissErrorDialogListener(this));
			builder.create().show();
		}
	}
}
