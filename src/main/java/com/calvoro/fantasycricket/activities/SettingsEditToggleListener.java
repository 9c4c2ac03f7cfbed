/*
 * Toggles the settings screen's slide menu on a click and keeps the result of open() or close() in
 * menuOpen; when opening, open() runs twice and the second result is kept.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

class SettingsEditToggleListener implements View.OnClickListener {
    final FC_SettingsActivity activity;

    SettingsEditToggleListener(FC_SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!activity.menuOpen) {
            activity.menuOpen = activity.slideHolder.open();
            activity.menuOpen = activity.slideHolder.open();
        }else
            activity.menuOpen = activity.slideHolder.close();
    }
}
