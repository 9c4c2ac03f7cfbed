/*
 * Switches the LeaderboardFragment back from chat to the leaderboard. It re-enables and recolours
 * the tabs, swaps the visible layouts, removes the queued chat refresh on phones, and records the
 * screen.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

import com.calvoro.fantasycricket.R;

class LeaderboardScreenClickListener implements View.OnClickListener {
	final LeaderboardFragment owner;

	LeaderboardScreenClickListener(LeaderboardFragment leaderboardFragment) {
		owner = leaderboardFragment;
	}

	public void onClick(View v) {
		// Re-enabling undoes CommentScreenClickListener, which disables the chat tab while chat is
		// selected.
		owner.chatTab.setEnabled(true);
		owner.leaderboardTab.setBackgroundResource(R.color.orange);
		owner.chatTab.setBackgroundResource(R.color.black);
		owner.leaderboardLayout.setVisibility(View.VISIBLE);
		owner.chatHeaderLayout.setVisibility(View.GONE);

		// Only phones queue refreshRunnable elsewhere in this code, so tablets have nothing to
		// remove.
		if (!owner.isTablet) {
			if (owner.handler != null) {
				// Remove request to refresh chat_menu from queue
				owner.handler.removeCallbacks(owner.refreshRunnable);
			}
		}

		owner.analytics.trackScreen("Leaderboard Screen");
		owner.sessionHelper.trackLeaderboardScreen(owner.tournamentId);
	}
}
