/*
 * Closes the clear-invitations dialog without changing any notification; the stored owner is never
 * read here.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.DialogInterface;

class ClearInvitesNoListener implements DialogInterface.OnClickListener {
	
	final ClearInvitesClickListener owner;
	
	ClearInvitesNoListener(ClearInvitesClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
