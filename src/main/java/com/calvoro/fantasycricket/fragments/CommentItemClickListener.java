/*
 * Turns a tap on the chat list's first row into a request for older comments, but only when the
 * adapter reports that row as its load-more item and the device is online.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.calvoro.fantasycricket.classes.NetworkUtils;
import com.calvoro.fantasycricket.model.FC_CommentModel;

class CommentItemClickListener implements AdapterView.OnItemClickListener{
	final LeaderboardCommentFragment fragment;

	CommentItemClickListener(LeaderboardCommentFragment leaderboardcommentfragment) {
		fragment = leaderboardcommentfragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		if (i == 0 && fragment.adapter.isLoadMoreItem(i) && NetworkUtils.isNetworkAvailable(fragment.context)) {
			fragment.adapter.showLoadingMore();
			// comments is kept oldest first, so index 0 holds the earliest loaded date, and
			// loadOlder asks for rows created strictly before it.
			fragment.loadOlder(((FC_CommentModel)fragment.comments.get(0)).getLatestDate());
		}
	}
}
