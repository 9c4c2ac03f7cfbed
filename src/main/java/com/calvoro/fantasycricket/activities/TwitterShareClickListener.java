/*
 * Sends a Twitter share click from the settings screen to the hosting home activity, which
 * performs the actual share.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

class TwitterShareClickListener implements View.OnClickListener {
	final SettingsFragment settingsFragment;

	TwitterShareClickListener(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onClick(View v) {
		((FC_HomeActivity)settingsFragment.getActivity()).shareAppViaTwitter();
	}
}
