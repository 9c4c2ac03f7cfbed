/*
 * Switches the LeaderboardFragment from the leaderboard to the chat view and starts loading
 * comments. The first visit loads the initial comments. Later visits fetch only comments newer
 * than lastCommentDate and, on phones, queue refreshRunnable. Without a network it removes the
 * queued refresh on phones and shows a toast, and the screen is tracked in every case.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.NetworkUtils;

class CommentScreenClickListener implements View.OnClickListener {
	final LeaderboardFragment owner;

	CommentScreenClickListener(LeaderboardFragment leaderboardFragment) {
		owner = leaderboardFragment;
	}

	public void onClick(View v) {
		// The chat tab is disabled while chat is shown, so tapping it again does nothing until
		// LeaderboardScreenClickListener re-enables it.
		owner.chatTab.setEnabled(false);
		owner.leaderboardTab.setBackgroundResource(R.color.black);
		owner.chatTab.setBackgroundResource(R.color.orange);
		owner.chatHeaderLayout.setVisibility(View.VISIBLE);
		owner.leaderboardLayout.setVisibility(View.GONE);

		// refreshChat is skipped while a leaderboard update is still pending.
		if (!owner.pendingLeaderboardUpdate) {
			owner.refreshChat();
		}

		if (NetworkUtils.isNetworkAvailable(owner.context)) {
			// The loading dialog may not exist yet, and show is skipped if it is already visible,
			// so repeated taps never stack it.
			if (owner.chatLoadingDialog != null) {
				if (!owner.chatLoadingDialog.isShowing()) {
					owner.chatLoadingDialog.show();
				}
			}

			// commentsLoaded decides between a full first load and an incremental fetch from
			// lastCommentDate.
			if (!owner.commentsLoaded) {
				owner.loadInitialComments();
			} else {
				// Reload last comments from last known date
				owner.loadPending = true;
				// loadPending is raised before the fetch, and RefreshLeaderboardCallback reads it
				// to choose mode 2 over mode 1.
				owner.loadNewerComments(owner.lastCommentDate);
				if (!owner.isTablet) {
					if (owner.chatHeaderLayout.getVisibility() == View.VISIBLE) {
						// Phones queue the next refresh 40000 ms (40 s) out, the same delay
						// LeaderboardRefreshTask uses when it reposts itself.
						owner.handler.postDelayed(owner.refreshRunnable, 40000L);
					}
				}
			}
		} else {
			if (!owner.isTablet) {
				// This stops periodic polling while offline, and the handler null check covers the
				// case where no handler exists.
				if (owner.handler != null) {
					// Remove request to refresh chat_menu from queue
					owner.handler.removeCallbacks(owner.refreshRunnable);
				}
			}

			// Show internet connection error message
			owner.toast = Toast.makeText(owner.context, R.string.no_Internet_connection_error_description, Toast.LENGTH_SHORT);
			owner.toast.setGravity(Gravity.CENTER, 0, 0);
			owner.toast.show();
		}
		// Tracking runs whether or not the network was available.
		owner.analytics.trackScreenWithDimensions("Leaderboard Comment Screen", owner.tournamentId, null, null, owner.tournamentShortName);
		owner.sessionHelper.trackLeaderboardCommentScreen(owner.leagueId);
	}
}
