/*
 * Handles the two-pane refresh button like a pull-to-refresh with a network available, but without
 * checking connectivity first.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

class RefreshButtonClickListener implements View.OnClickListener {


    final LiveScoreFragment owner;

    RefreshButtonClickListener(LiveScoreFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        ((FC_HomeActivity)this.owner.context).setShowLitzScore(true);
        ((FC_HomeActivity)this.owner.context).fetchLiveScoreData(false);
    }

}
