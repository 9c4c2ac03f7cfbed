package com.calvoro.fantasycricket.activities;

import com.parse.fu;
import com.parse.ho;

/**
 * Writes the current real name onto the returned user and saves it in the background. An error or
 * a null user skips the save.
 */
class RealNameSaveCallback implements
		com.parse.r<ho> {
	final SettingsFragment settingsFragment;

	RealNameSaveCallback(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void a(ho user, fu e) {
		if(e==null && user!=null)
		{
			user.put("name",settingsFragment.userSession.getRealName());
			user.saveInBackground();
		}
	}
}
