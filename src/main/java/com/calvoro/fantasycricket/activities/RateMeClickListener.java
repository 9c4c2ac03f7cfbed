/*
 * Opens the app rating flow through AppRater, passing the settings fragment's context, when the
 * rate-me row is clicked on tablets.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

import com.calvoro.fantasycricket.classes.AppRater;

class RateMeClickListener implements View.OnClickListener {
	final SettingsFragment settingsFragment;

	RateMeClickListener(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onClick(View v) {
		AppRater.rateApp(settingsFragment.context);		
	}
}
