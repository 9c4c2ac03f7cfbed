/*
 * Runs the periodic chat refresh for the LeaderboardFragment. On phones, while chatListLayout is
 * visible and the network is up, it raises loadPending and fetches comments newer than
 * lastCommentDate.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

import com.calvoro.fantasycricket.classes.NetworkUtils;

class LeaderboardRefreshTask implements Runnable {
	final LeaderboardFragment owner;

	LeaderboardRefreshTask(LeaderboardFragment leaderboardFragment) {
		owner = leaderboardFragment;
	}

	public void run() {
		if (!owner.isTablet && owner.chatListLayout.getVisibility() == View.VISIBLE) {
			// Check for internet connection
			if (NetworkUtils.isNetworkAvailable(owner.context)) {
				owner.loadPending = true;
				owner.loadNewerComments(owner.lastCommentDate);
			}
		}
		// The task reposts itself every 40000 ms even when the checks above skip the fetch, so the
		// cycle stops only when removeCallbacks is called for it.
		owner.handler.postDelayed(this, 40000L);
	}
};
