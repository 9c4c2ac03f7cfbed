package com.calvoro.fantasycricket.activities;

import android.widget.CompoundButton;

/**
 * Stores the live-score auto-refresh choice as the switch changes. No request is made.
 */
class SettingsSecondToggleListener implements CompoundButton.OnCheckedChangeListener {
    final FC_SettingsActivity activity;

    SettingsSecondToggleListener(FC_SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.postingSettings.setAutoRefreshLiveScore(b);
    }
}
