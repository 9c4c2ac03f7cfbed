/*
 * Switches the live score screen to tab 2, the detailed live score. It resets that tab's progress
 * indicator, loads whatever tab 2 lacks, highlights the tab, hides the full scorecard and points
 * layouts and records the screen in analytics.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

/**
 * Click listener used to open live scorecard screen when user taps on the appropriate tab.
 */
class LiveScoreboardTabClickListener implements View.OnClickListener {

    LiveScoreboardTabClickListener(LiveScoreFragment owner) {
        this.owner = owner;
    }

    final LiveScoreFragment owner;

    @Override
    public void onClick(View v) {
        owner.hideProgress(2);
        owner.showProgress(2);
        owner.loadMissingData(2);
        owner.highlightTab(2);
        owner.currentTab = 2;
        owner.fullScorecardLayout.setVisibility(View.GONE);
        // Tab 2 shares liveScorecardReceived with tab 3; the live layout appears only once that
        // data has arrived.
        if (owner.liveScorecardReceived) {
            owner.liveLayout.setVisibility(View.VISIBLE);
        }
        owner.playerPointsLayout.setVisibility(View.GONE);
        owner.analytics.trackScreenWithDimensions("Detail Live Score Screen",
                owner.tournamentId, owner.thirdPartyMatchKey,
                null, owner.teamOneName + " vs " + owner.teamTwoName + " " + owner.rulesId);
        owner.matchHelper.trackLiveScoreDetailScreen();
    }
}
