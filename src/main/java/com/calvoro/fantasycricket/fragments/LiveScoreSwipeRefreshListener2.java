/*
 * Pull-to-refresh handler for the full scorecard view. With a network connection it reloads the
 * live score and the current tab's data; without one it shows a centred no-connection toast.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.Gravity;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.NetworkUtils;

/**
 * Swipe listener that reloads the live scorecard when a connection is available.
 */
class LiveScoreSwipeRefreshListener2 implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {

    final LiveScoreFragment owner;

    LiveScoreSwipeRefreshListener2(LiveScoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(owner.context)) {
            owner.loadLiveScore(true);
            owner.loadMissingData(owner.currentTab);
        } else {
            Toast toast = Toast.makeText(owner.context, R.string.no_Internet_connection_error_description, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // This runs on both paths and turns off the scorecardRefresh spinner, not the detail or
        // points spinner.
        owner.scorecardRefresh.setRefreshing(false);
    }
}
