/*
 * Handles a pull-to-refresh on the tournament list. Without a network it shows a centered toast;
 * otherwise it asks the home activity to refresh data with argument 1.
 */
package com.calvoro.fantasycricket.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.classes.NetworkUtils;

class TournamentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final TournamentListFragment fragment;
	
	TournamentRefreshListener(TournamentListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		if (!NetworkUtils.isNetworkAvailable(fragment.context)) {
			Toast toast = Toast.makeText(fragment.context, R.string.no_Internet_connection_error_description, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			((FC_HomeActivity) fragment.context).refreshData(1);
		}
		// The indicator is stopped right away in both cases and does not wait for the reload.
		fragment.refreshLayout.setRefreshing(false);
	}
	
}
