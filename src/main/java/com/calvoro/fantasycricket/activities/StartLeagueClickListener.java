/*
 * Sets the league invite status to "2" through the home activity, the same value the settings
 * switch sends when turned off.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

class StartLeagueClickListener implements View.OnClickListener {
	final NotificationFragment notificationFragment;

	StartLeagueClickListener(
			NotificationFragment notificationFragment) {
		this.notificationFragment = notificationFragment;
	}

	@Override
	public void onClick(View v) {
		((FC_HomeActivity)notificationFragment.context).setLeagueInviteStatus("2");
	}
}
