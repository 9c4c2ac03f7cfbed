/*
 * Button handler for BlockedUsersFragment dialogs: when its stored label equals the retry string
 * and the request code is 279 or 280, it reruns unblockUsers with the pending users; any button
 * then cancels the dialog.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class RetryActionCancelListener implements DialogInterface.OnClickListener {
		final BlockedUsersFragment owner;
		final String label;
		final int requestCode;
		RetryActionCancelListener(BlockedUsersFragment ownerRef,String answerRef,int requestCodeRef) {
		  owner = ownerRef;
		  label = answerRef;
		  requestCode = requestCodeRef;
		}
		public void onClick(DialogInterface dialog, int whichButton) {
		  if (label.equals(owner.getResources().getString(com.calvoro.fantasycricket.R.string.retry)))
		  {
		    if (requestCode == 279 || requestCode == 280)
		      owner.unblockUsers(owner.pendingUsers);
		  }
		  dialog.cancel();
		}
	  }
