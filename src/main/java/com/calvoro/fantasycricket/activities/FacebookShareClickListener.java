/*
 * Sends a Facebook share click from the settings screen to the hosting home activity, casting the
 * fragment's context to that activity.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

class FacebookShareClickListener implements View.OnClickListener {
	final SettingsFragment settingsFragment;

	FacebookShareClickListener(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onClick(View v) {
		((FC_HomeActivity)settingsFragment.context).shareAppViaFacebook();
	}
}
