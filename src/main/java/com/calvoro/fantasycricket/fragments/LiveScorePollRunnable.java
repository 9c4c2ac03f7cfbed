/*
 * Self-rescheduling poll for live fantasy points. A run loads points and the current tab's missing
 * data only when no points load is in flight, the live score tab is selected, the game has started
 * and auto refresh is on. In every case it then posts itself again on pointsHandler.
 */
package com.calvoro.fantasycricket.fragments;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

/**
 * Runnable used for automatically polling the server for the latest point updates.
 */
class LiveScorePollRunnable implements Runnable {

    final LiveScoreFragment owner;

    LiveScorePollRunnable(LiveScoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.pointsLoading && ((FC_HomeActivity) owner.context).isLiveScoreTabSelected() &&
                owner.gameStatus.equalsIgnoreCase("started") && owner.prefsHelper.getAutoRefreshLiveScore()) {
            owner.loadLivePoints(false);
            owner.loadMissingData(owner.currentTab);
        }
        // A zero interval falls back to 1000 * 100 ms, so polls come 100 seconds apart.
        if (owner.livePointsIntervalMs != 0) {
            owner.pointsHandler.postDelayed(this, owner.livePointsIntervalMs);
        } else {
            owner.pointsHandler.postDelayed(this, 1000 * 100);
        }
    }
}
