package com.calvoro.fantasycricket.activities;

import android.widget.CompoundButton;

/**
 * Stores the display-logs choice as the switch changes. No request is made.
 */
class SettingsFirstToggleListener implements CompoundButton.OnCheckedChangeListener {
    final FC_SettingsActivity activity;

    SettingsFirstToggleListener(FC_SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.postingSettings.setDisplayLogs(b);
    }
}
