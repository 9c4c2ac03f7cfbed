/*
 * Retries a failed LeagueFragment request when the stored label equals the retry string, picking
 * the call from requestCode. The dialog is always cancelled.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

class RetryClickListener3 implements DialogInterface.OnClickListener {
	final LeagueFragment owner;
	final String buttonLabel;
	final int requestCode;

	RetryClickListener3(LeagueFragment leagueFragment, String bLabel, int code) {
		owner = leagueFragment;
		buttonLabel = bLabel;
		requestCode = code;
	}

	public void onClick(DialogInterface dialog, int id) {
		if (buttonLabel.equals(owner.getResources().getString(R.string.retry))) {
			// 95 calls createLeague with the trimmed inputs and tournament.getTournamentId(). 97
			// calls requestJoinLeague when leagueId is set, otherwise joinLeague from the inputs.
			// 96 calls fetchUserLeagues and 242 calls fetchPublicLeagues with the tournamentId
			// field. Any other code only closes the dialog.
			if (requestCode == 95) {
				owner.createLeague(owner.leagueNameInput.getText().toString().trim(), owner.leaguePasswordInput.getText().toString().trim(), owner.tournament.getTournamentId(),owner.leagueType);
			} else if (requestCode == 97) {
				if (owner.leagueId != null) {
					owner.requestJoinLeague(owner.joinTournamentId, owner.joinLeagueName, owner.joinType,owner.leagueId);
				} else {
					owner.joinLeague(owner.leagueNameInput.getText().toString().trim(), owner.leaguePasswordInput.getText().toString().trim(), owner.tournament.getTournamentId(),owner.leagueType);
				}
			} else if (requestCode == 96) {
				owner.fetchUserLeagues(owner.tournamentId);
			} else if (requestCode == 242) {
				owner.fetchPublicLeagues(owner.tournamentId);
			}
		}
		dialog.cancel();
	}
}
