/*
 * Negative-button handler of the retry dialog in MatchResultFragment2: a click just cancels the
 * dialog and repeats no request.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class CancelClickListener3 implements DialogInterface.OnClickListener{
	
	final MatchResultFragment2 fragment;

	CancelClickListener3(MatchResultFragment2 fragment){
		this.fragment= fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
