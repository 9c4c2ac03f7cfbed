package com.calvoro.fantasycricket.fragments;

import android.view.View;

/**
 * Click listener that reloads the live scorecard and refreshes tab 2.
 */
class LiveScoreTabClickListener implements View.OnClickListener {

    final LiveScoreFragment owner;

    LiveScoreTabClickListener(LiveScoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Forces a scorecard reload, then refreshes tab 2 whatever the current tab is.
        owner.loadLiveScore(true);
        owner.loadMissingData(2);
    }
}
