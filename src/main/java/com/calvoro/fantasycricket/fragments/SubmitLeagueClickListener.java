/*
 * Submits the create-league form. It shows the progress dialog, turns the radio id in requestCode
 * into a leagueType string, and calls createLeague with the trimmed name and password and the
 * tournamentId field.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

import com.calvoro.fantasycricket.R;

class SubmitLeagueClickListener implements View.OnClickListener {
	final LeagueFragment owner;

	SubmitLeagueClickListener(LeagueFragment leagueFragment) {
		owner = leagueFragment;
	}

	@Override
	public void onClick(View v) {
		if (owner.progressDialog != null) {
			if (!owner.progressDialog.isShowing()) {
				owner.progressDialog.show();
			}
		}
		// If requestCode matches neither id, leagueType keeps whatever value it held before.
		if (owner.requestCode == R.id.privateLeague) {
			owner.leagueType = "private";
		}else if (owner.requestCode == R.id.publicLeague) {
			owner.leagueType = "public";
		}
		// The password text is passed for public leagues too, because that field is only made
		// invisible and keeps its text.
		owner.createLeague(owner.leagueNameInput.getText().toString().trim(), owner.leaguePasswordInput.getText().toString().trim(), owner.tournamentId,owner.leagueType);
	}
}
