/*
 * Pull-to-refresh handler for live fantasy points. With a network connection it reloads the points
 * and the current tab's missing data; without one it shows a centred no-connection toast.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.Gravity;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.NetworkUtils;

/**
 * Swipe listener that reloads the live points when a connection is available.
 */
class LiveScoreSwipeRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {

    final LiveScoreFragment owner;

    LiveScoreSwipeRefreshListener(LiveScoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(owner.context)) {
            owner.loadLivePoints(true);
            owner.loadMissingData(owner.currentTab);
        } else {
            Toast toast = Toast.makeText(owner.context, R.string.no_Internet_connection_error_description, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // This runs on both paths, straight after the load is started, so the pointsRefresh
        // spinner is turned off even when the device is offline.
        owner.pointsRefresh.setRefreshing(false);
    }
}
