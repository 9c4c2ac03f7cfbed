/*
 * Stores the auto-refresh live score switch state in the settings preferences each time the user
 * or code toggles it, with no other side effect.
 */
package com.calvoro.fantasycricket.activities;

import android.widget.CompoundButton;

class AutoRefreshSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsFragment settingsFragment;

	AutoRefreshSwitchListener(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		settingsFragment.settingsPrefs.setAutoRefreshLiveScore(isChecked);	
	}
}
