/*
 * Switches the live score screen to tab 1, the fantasy points view. It resets that tab's progress
 * indicator, loads whatever tab 1 lacks, highlights the tab, hides the other two layouts and
 * records the screen in analytics.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

/**
 * Click listener used to open live fantasy points screen when user taps on the appropriate tab.
 */
class LiveFantasyPointsTabClickListener implements View.OnClickListener {


    final LiveScoreFragment owner;

    LiveFantasyPointsTabClickListener(LiveScoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideProgress(1);
        owner.showProgress(1);
        owner.loadMissingData(1);
        owner.highlightTab(1);
        owner.currentTab = 1;
        owner.fullScorecardLayout.setVisibility(View.GONE);
        owner.liveLayout.setVisibility(View.GONE);
        // The points layout is made visible only once live score data has arrived; otherwise its
        // visibility is left unchanged.
        if (owner.liveScoreReceived) {
            owner.playerPointsLayout.setVisibility(View.VISIBLE);
        }
        owner.analytics.trackScreenWithDimensions("Live Fantasy Points screen",
                owner.tournamentId, owner.thirdPartyMatchKey,
                null, owner.teamOneName + " vs " + owner.teamTwoName + " " + owner.rulesId);
        owner.matchHelper.trackLiveFantasyPointsScreen();
    }
}
