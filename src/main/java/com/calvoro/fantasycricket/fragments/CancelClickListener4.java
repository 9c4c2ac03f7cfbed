/*
 * Negative-button handler for the retry dialog in OtherUserTeamFragment; pressing it only cancels
 * the dialog, with no retry.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class CancelClickListener4 implements DialogInterface.OnClickListener {

	final OtherUserTeamFragment layout;
	
	CancelClickListener4(OtherUserTeamFragment l) {
		layout = l;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
