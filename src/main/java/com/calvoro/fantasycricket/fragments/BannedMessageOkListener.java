/*
 * Closes the banned-from-chat alert shown by SendCommentClickListener by cancelling the dialog
 * when OK is pressed.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class BannedMessageOkListener implements DialogInterface.OnClickListener {
	final SendCommentClickListener owner;

	BannedMessageOkListener(SendCommentClickListener sendCommentClickListener) {
		owner = sendCommentClickListener;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
