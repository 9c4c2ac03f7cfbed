/*
 * Closes a LeagueFragment dialog with dismiss rather than cancel, so no cancel listener set on the
 * dialog runs.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class DismissFirstListener implements DialogInterface.OnClickListener {
	final LeagueFragment owner;

	DismissFirstListener(LeagueFragment leagueFragment) {
		owner = leagueFragment;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
