/*
 * Handles a pull-to-refresh on the live-score list. With a network, it tells the activity to show
 * live scores and fetches them; without one, it shows a centred toast.
 */
package com.calvoro.fantasycricket.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.NetworkUtils;

class LiveScoreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {


    final LiveScoreFragment owner;

    LiveScoreRefreshListener(LiveScoreFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        if(NetworkUtils.isNetworkAvailable(this.owner.context)) {
            ((FC_HomeActivity)this.owner.context).setShowLitzScore(true);
            ((FC_HomeActivity)this.owner.context).fetchLiveScoreData(false);
        } else {
            Toast toast = Toast.makeText(this.owner.context, R.string.no_Internet_connection_error_description, Toast.LENGTH_SHORT);
            toast.setGravity(17, 0, 0);
            toast.show();
        }

        // Refreshing is stopped immediately in both branches rather than when the fetch finishes.
        this.owner.refreshLayout.setRefreshing(false);
    }

}
