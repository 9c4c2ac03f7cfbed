/*
 * Swipe-to-refresh handler for FixtureListFragment; it shows the fragment's progress dialog and
 * asks the host FC_HomeActivity to fetch fixtures again.
 */
package com.calvoro.fantasycricket.fragments;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class FixtureRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final FixtureListFragment fragment;

    FixtureRefreshListener(FixtureListFragment fixtureListFragment) {
        fragment = fixtureListFragment;
    }

    @Override
    public void onRefresh() {
        fragment.progressDialog.show();
        ((FC_HomeActivity) fragment.context).fetchFixtureList();
        // The swipe indicator stops at once, so the dialog is the only loading indicator.
        fragment.refreshLayout.setRefreshing(false);
    }
}
