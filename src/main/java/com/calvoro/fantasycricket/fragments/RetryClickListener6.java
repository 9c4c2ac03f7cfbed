/*
 * Positive-button handler for the timeout dialog in OtherUserTeamFragment. When the button label
 * is the retry string, request id 243 re-runs fetchLeagues and 244 re-runs fetchTeam with the
 * fragment's current ids. Any other id only closes the dialog.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

class RetryClickListener6 implements DialogInterface.OnClickListener {
	final OtherUserTeamFragment layout;
	final String buttonText;
	final int requestCode;
	
	RetryClickListener6(OtherUserTeamFragment l, String btnText,
			int requestCode) {
		layout = l;
		buttonText = btnText;
		this.requestCode = requestCode;
	
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (buttonText.equals(layout.getResources()
				.getString(R.string.retry))) {

			// request ids of the league and team requests
			if (requestCode == 243) {

				layout.fetchLeagues(layout.tournamentId, layout.userId);

			} else if (requestCode == 244) {

				layout.fetchTeam(layout.tournamentId, layout.userId);

			}

		}

		dialog.cancel();
		
	}

}
