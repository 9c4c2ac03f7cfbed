package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.calvoro.fantasycricket.classes.NetworkUtils;

/**
 * Only the top row can be the load-more item. Older comments are fetched from comments.get(0), so
 * comments must be non-empty. Load more is disabled first.
 */
class CommentItemClickListener2 implements AdapterView.OnItemClickListener {
	final LeaderboardFragment owner;

	CommentItemClickListener2(LeaderboardFragment leaderboardFragment) {
		owner = leaderboardFragment;
	}

	// Listens for item click in the comment list
	public void onItemClick(AdapterView<?> adapterView, View w, int position, long id) {
		// Check for top
		if (position == 0) {
			// Check if load more item is selected
			if (owner.commentAdapter.isLoadMoreItem(position)) {
				// Check for internet connection
				if (NetworkUtils.isNetworkAvailable(owner.context)) {
					// Disable load more button
					owner.commentAdapter.showLoadingMore();
					// Load more comments from chat backend
					owner.loadOlderComments(owner.comments.get(0).getLatestDate());
				}
			}
		}
	}
}
