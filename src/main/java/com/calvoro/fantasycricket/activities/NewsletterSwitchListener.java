/*
 * Handles the newsletter switch. It saves the new state, reloads the cached newsletter value from
 * the user session, and then calls the activity to register the user when checked or to
 * unsubscribe when unchecked.
 */
package com.calvoro.fantasycricket.activities;

import android.widget.CompoundButton;

class NewsletterSwitchListener implements
		CompoundButton.OnCheckedChangeListener {
	final SettingsFragment settingsFragment;

	NewsletterSwitchListener(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		settingsFragment.settingsPrefs.setUnSubNewsletter(isChecked);
		settingsFragment.newsletterSetting = settingsFragment.userSession.getNewsLetters();
		if(isChecked)
			((FC_HomeActivity)settingsFragment.getActivity()).registerUser();
		else
			((FC_HomeActivity)settingsFragment.getActivity()).unsubscribeNewsletter();
	}
}
