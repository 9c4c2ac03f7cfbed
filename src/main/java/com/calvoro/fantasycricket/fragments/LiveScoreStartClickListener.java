package com.calvoro.fantasycricket.fragments;

import android.view.View;

/**
 * Click listener used to initiate the live fantasy points fetch.
 */
class LiveScoreStartClickListener implements View.OnClickListener {

    final LiveScoreFragment owner;

    LiveScoreStartClickListener(LiveScoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Forces a points fetch, then refreshes tab 1, the number the fantasy points tab uses.
        owner.loadLivePoints(true);
        owner.loadMissingData(1);
    }
}
