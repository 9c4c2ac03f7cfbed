/*
 * Positive-button handler of the retry dialog: it re-issues the failed request, chosen by the
 * stored request code, and then closes the dialog.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

class RetryClickListener5 implements DialogInterface.OnClickListener{
	final MatchResultFragment2 fragment;
	final String text;
	final int requestCode;
	RetryClickListener5(MatchResultFragment2 fragment,String text,int requestCode){
		this.fragment= fragment;
		this.text = text;
		this.requestCode = requestCode;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (text.equals(fragment.getResources().getString(R.string.retry))) {
			// Code 191 re-requests the match list, and 255 re-requests the user team for the match
			// selected in the adapter; any other code only closes the dialog.
			if (requestCode == 191) {
				fragment.loadMatchResults(fragment.tournamentId);
			}else if(requestCode == 255){
				fragment.loadUserTeam(fragment.tournamentId, fragment.matchResultAdapter.getSelectedMatchId(), fragment.rulesId);
			}
		}
		dialog.cancel();
	}
}
