/*
 * Manual refresh: when online, it shows the spinner and asks for rows newer than lastCreatedAt as
 * a requested refresh, so RefreshCommentsCallback merges them. Offline, it shows a short centred
 * toast.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.NetworkUtils;

class RefreshClickListener implements View.OnClickListener {
	final LeaderboardCommentFragment fragment;

	RefreshClickListener(LeaderboardCommentFragment leaderboardcommentfragment) {
		fragment = leaderboardcommentfragment;
	}

	@Override
	public void onClick(View view) {
		if (NetworkUtils.isNetworkAvailable(fragment.context)) {
			if (fragment.progressDialog != null && !fragment.progressDialog.isShowing())
				fragment.progressDialog.show();
			fragment.refreshRequested = true;
			// refreshComments turns the button back on before it returns, so this disable lasts
			// only for that call.
			fragment.refreshButton.setEnabled(false);
			fragment.refreshComments(fragment.lastCreatedAt);
		} else {
			fragment.refreshButton.setEnabled(true);
			fragment.toast = Toast.makeText(fragment.context,
					R.string.no_Internet_connection_error_description, 0);
			fragment.toast.setGravity(17, 0, 0);
			fragment.toast.show();
		}
	}
}
