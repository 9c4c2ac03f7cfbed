/*
 * Receives the first load of up to 50 newest comments. A non-empty result replaces the list via
 * applyComments with flag 1, an empty one only closes the spinner, and an error shows an alert.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.AlertDialog;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class LatestCommentsCallback implements FindCallback<ParseObject> {
	final LeaderboardCommentFragment fragment;

	LatestCommentsCallback(LeaderboardCommentFragment leaderboardcommentfragment) {
		fragment = leaderboardcommentfragment;
	}

	@Override
	public void done(List<ParseObject> list, ParseException parseexception) {
		if (parseexception == null) {
			// Flag 1 is what sets loaded and starts the 40-second poll, so after an empty result
			// neither happens.
			if (list.size() > 0)
				fragment.applyComments(fragment.convertToComments(list), 1);
			else if (fragment.progressDialog != null && fragment.progressDialog.isShowing())
				fragment.progressDialog.dismiss();
		} else {
			if (fragment.progressDialog != null && fragment.progressDialog.isShowing())
				fragment.progressDialog.dismiss();
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
			builder
					.setMessage("Oops something went wrong...")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DismissLoadErrorListener(this));
			builder.create().show();
		}
		// Runs on every outcome to release the guard loadLatest took; without it no later load or
		// refresh could start.
		fragment.canFetch = true;
	}
}
