/*
 * Runnable that polls live scores through the home activity's handler every 120000 ms and
 * reschedules itself whether or not a fetch ran.
 */
package com.calvoro.fantasycricket.activities;

class PeriodicRefreshTask implements Runnable {
    final FC_HomeActivity homeActivity;

    PeriodicRefreshTask(FC_HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void run() {
        // A fetch runs only when liveScoreRequested is false, pull-to-refresh is idle, the live
        // score tab is selected and auto refresh is enabled.
        if (!(this.homeActivity.liveScoreRequested || this.homeActivity.liveScoreFragment.refreshLayout.isRefreshing() || !this.homeActivity.isLiveScoreTabSelected() || !this.homeActivity.settings.getAutoRefreshLiveScore())) {
            this.homeActivity.fetchLiveScoreData(false);
        }
        // Runs again every two minutes
        this.homeActivity.handler.postDelayed(this, 120000);
    }
}
