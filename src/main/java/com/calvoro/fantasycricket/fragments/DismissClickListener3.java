/*
 * Neutral-button handler for the send-logs dialog in OtherUserTeamFragment; pressing it cancels
 * the dialog, so no log is sent.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class DismissClickListener3 implements DialogInterface.OnClickListener {

	final OtherUserTeamFragment layout;
	
	DismissClickListener3(OtherUserTeamFragment l) {
		layout = l;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
