/*
 * Switches the live score screen to tab 3, the full scorecard. It resets that tab's progress
 * indicator, loads whatever tab 3 lacks, highlights the tab, hides the live and points layouts and
 * records the screen in analytics.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

/**
 * Click listener used to open full scorecard screen when user taps on the appropriate tab.
 */
class LiveScoreboardSecondTabClickListener implements View.OnClickListener {


    final LiveScoreFragment owner;

    LiveScoreboardSecondTabClickListener(LiveScoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideProgress(3);
        owner.showProgress(3);
        owner.loadMissingData(3);
        owner.highlightTab(3);
        owner.currentTab = 3;
        // The full scorecard is made visible only once scorecard data has arrived; otherwise its
        // visibility is left unchanged.
        if (owner.liveScorecardReceived) {
            owner.fullScorecardLayout.setVisibility(View.VISIBLE);
        }

        owner.liveLayout.setVisibility(View.GONE);
        owner.playerPointsLayout.setVisibility(View.GONE);
        owner.analytics.trackScreenWithDimensions("Live Scoreboard screen",
                owner.tournamentId, owner.thirdPartyMatchKey,
                null, owner.teamOneName + " vs " + owner.teamTwoName + " " + owner.rulesId);
        owner.matchHelper.trackLiveScoreboardScreen();
    }
}
