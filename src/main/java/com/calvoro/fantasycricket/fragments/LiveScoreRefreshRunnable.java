/*
 * Self-rescheduling refresh of the live scorecard. A run reloads the score and the current tab's
 * data only when no score load is in flight, the live score tab is selected, the game has started
 * and auto refresh is on. In every case it then posts itself again on scoreHandler.
 */
package com.calvoro.fantasycricket.fragments;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

/**
 * Runnable that periodically reloads the live scorecard while the match is in progress.
 */
class LiveScoreRefreshRunnable implements Runnable {

    final LiveScoreFragment owner;

    LiveScoreRefreshRunnable(LiveScoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.scoreLoading && ((FC_HomeActivity) owner.context).isLiveScoreTabSelected() &&
                owner.gameStatus.equalsIgnoreCase("started") && owner.prefsHelper.getAutoRefreshLiveScore()) {
            owner.loadLiveScore(false);
            owner.loadMissingData(owner.currentTab);
        }
        // A zero interval falls back to 1000 * 50 ms, so reloads come 50 seconds apart.
        if (owner.liveScoreIntervalMs != 0) {
            owner.scoreHandler.postDelayed(this, owner.liveScoreIntervalMs);
        } else {
            owner.scoreHandler.postDelayed(this, 1000 * 50);
        }
    }
}
