/*
 * Handles a LeagueFragment dialog button by cancelling the dialog, which closes it and runs any
 * cancel listener set on it.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class CancelTeamListener implements DialogInterface.OnClickListener {
	final LeagueFragment owner;

	CancelTeamListener(LeagueFragment myQuizFragment) {
		owner = myQuizFragment;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}


}
