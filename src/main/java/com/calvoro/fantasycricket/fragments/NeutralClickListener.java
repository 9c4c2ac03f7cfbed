/*
 * Neutral-button handler of the send-logs dialog in MatchResultFragment2: a click just cancels the
 * dialog, so no error log is sent.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class NeutralClickListener implements DialogInterface.OnClickListener{

	final MatchResultFragment2 fragment;

	NeutralClickListener(MatchResultFragment2 fragment){
		this.fragment= fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
