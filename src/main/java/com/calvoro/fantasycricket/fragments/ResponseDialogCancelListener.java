/*
 * Handles a BlockedUsersFragment dialog button by cancelling the dialog, with no other action.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class ResponseDialogCancelListener implements DialogInterface.OnClickListener {
	final BlockedUsersFragment owner;

	ResponseDialogCancelListener(BlockedUsersFragment blockedUsersFragment) {
		owner = blockedUsersFragment;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
