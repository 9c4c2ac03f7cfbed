/*
 * Receives the first "user" record matching the session user id and writes the stored real name
 * into it in the background; errors and missing records are ignored.
 */
package com.calvoro.fantasycricket.activities;

import com.parse.ParseException;
import com.parse.ParseObject;

class RealNameSaveCallback implements
		com.parse.GetCallback<ParseObject> {
	final SettingsFragment settingsFragment;

	RealNameSaveCallback(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void done(ParseObject user, ParseException e) {
		if(e==null && user!=null)
		{
			user.put("name",settingsFragment.userSession.getRealName());
			user.saveInBackground();
		}
	}
}
