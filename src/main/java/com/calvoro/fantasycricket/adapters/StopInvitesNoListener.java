/*
 * Closes the stop-invitations dialog and leaves the invite setting unchanged; the stored owner is
 * never read.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.DialogInterface;

class StopInvitesNoListener implements DialogInterface.OnClickListener {
	
	final StopInvitesClickListener owner;
	
	StopInvitesNoListener(StopInvitesClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
