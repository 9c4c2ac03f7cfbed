/*
 * Confirms the clear-invitations dialog by closing it, then has the owning click listener's
 * adapter drop every league invite and the invite header.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.DialogInterface;

class ClearInvitesYesListener implements DialogInterface.OnClickListener {
	
	final ClearInvitesClickListener owner;
	
	ClearInvitesYesListener(ClearInvitesClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		owner.adapter.clearLeagueInvites();
	}
	
}
