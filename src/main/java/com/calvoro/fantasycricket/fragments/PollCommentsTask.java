/*
 * Repeating poll posted on the fragment's handler. When online, it asks for rows newer than
 * lastCreatedAt, marked as a requested refresh so they merge. It always reposts itself 40 seconds
 * later, offline too, until onPause or a refresh error removes it.
 */
package com.calvoro.fantasycricket.fragments;

import com.calvoro.fantasycricket.classes.NetworkUtils;

class PollCommentsTask implements Runnable {
    final LeaderboardCommentFragment fragment;

    PollCommentsTask(LeaderboardCommentFragment leaderboardcommentfragment) {
        fragment = leaderboardcommentfragment;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(fragment.context)) {
            fragment.refreshRequested = true;
            fragment.refreshComments(fragment.lastCreatedAt);
        }
        fragment.handler.postDelayed(this, 40000L);
    }
}
