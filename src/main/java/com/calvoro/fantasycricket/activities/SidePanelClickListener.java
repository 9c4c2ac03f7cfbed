/*
 * Closes the live scorecard if one is shown. Only otherwise does the click refetch live score data
 * and close the drawer, so a click made while a scorecard is open never refreshes.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

class SidePanelClickListener implements View.OnClickListener{

    final FC_HomeActivity activity;

    SidePanelClickListener(FC_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.liveScoreFragment.isScorecardShown()){
            activity.liveScoreFragment.closeScorecard();
        } else {
            activity.fetchLiveScoreData(true);
            activity.closeDrawer();
        }
    }
}
