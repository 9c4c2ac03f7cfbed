/*
 * Handles the chat refresh button. When online and after the first comment query has finished, it
 * shows the loading dialog, disables the button and fetches comments newer than lastCommentDate.
 * When offline it only shows a toast.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.NetworkUtils;

class RefreshClickListener2 implements View.OnClickListener {
	final LeaderboardFragment owner;

	RefreshClickListener2(LeaderboardFragment leaderboardFragment) {
		owner = leaderboardFragment;
	}

	public void onClick(View v) {
		// Check for internet connection
		if (NetworkUtils.isNetworkAvailable(owner.context)) {
			// Taps before a query callback sets firstQuery are ignored without any message.
			if (owner.firstQuery) {
				if (owner.chatLoadingDialog != null) {
					if (!owner.chatLoadingDialog.isShowing()) {
						owner.chatLoadingDialog.show();
					}
				}

				// Load newer comments from the date of last known comment
				owner.loadPending = true;
				// Disabling blocks repeat taps. Nothing in this class turns the button back on,
				// but LeaderboardSaveCallback's failure branch is one place that does.
				owner.refreshButton.setEnabled(false);
				owner.loadNewerComments(owner.lastCommentDate);
			}
		} else {
			// No internet connection
			owner.refreshButton.setEnabled(true);
			// Show internet connection error message
			owner.toast = Toast.makeText(owner.context, R.string.no_Internet_connection_error_description, Toast.LENGTH_SHORT);
			// The offline branch first leaves the button enabled so the user can tap again once
			// connected.
			owner.toast.setGravity(Gravity.CENTER, 0, 0);
			owner.toast.show();
		}
	}
}
