/*
 * Closes the blank-message alert shown by SendCommentClickListener by cancelling it on OK; the
 * typed text is left untouched.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class BlankMessageOkListener implements DialogInterface.OnClickListener {
	final SendCommentClickListener owner;

	BlankMessageOkListener(SendCommentClickListener sendCommentClickListener) {
		owner = sendCommentClickListener;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
