/*
 * Handles a pull-to-refresh on the fixture list. When a network is available it asks
 * FC_HomeActivity to fetch fixtures; otherwise it shows a centred toast (gravity 17 is
 * Gravity.CENTER).
 */
package com.calvoro.fantasycricket.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.NetworkUtils;

class FixtureRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FixtureListFragment owner;

    FixtureRefreshListener(FixtureListFragment fixtureListFragment) {
        this.owner = fixtureListFragment;
    }

    @Override
    public void onRefresh() {
        if(NetworkUtils.isNetworkAvailable(this.owner.context)) {
            ((FC_HomeActivity)this.owner.context).fetchFixtureList();
        } else {
            Toast toast = Toast.makeText(this.owner.context, R.string.no_Internet_connection_error_description, Toast.LENGTH_SHORT);
            toast.setGravity(17, 0, 0);
            toast.show();
        }

        // The refresh spinner is stopped at once in both branches, rather than when the fetch
        // completes.
        this.owner.refreshLayout.setRefreshing(false);
    }

}
