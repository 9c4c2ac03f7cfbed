/*
 * Writes the display-logs switch state into the settings preferences; SettingsFragment.showError
 * reads that flag to decide whether errors are shown.
 */
package com.calvoro.fantasycricket.activities;

import android.widget.CompoundButton;

class DisplayLogsSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsFragment settingsFragment;

	DisplayLogsSwitchListener(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		settingsFragment.settingsPrefs.setDisplayLogs(isChecked);
	}
}
