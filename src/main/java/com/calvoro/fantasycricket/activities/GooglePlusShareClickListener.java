/*
 * Starts a Google Plus share from the settings screen, but only when the home activity's Play
 * Services check returns true.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

class GooglePlusShareClickListener implements View.OnClickListener {
	final SettingsFragment settingsFragment;

	GooglePlusShareClickListener(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onClick(View v) {
		if(((FC_HomeActivity)settingsFragment.context).checkPlayServices())
			((FC_HomeActivity)settingsFragment.context).shareAppViaGooglePlus();

	}
}
