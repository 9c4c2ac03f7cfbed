/*
 * Confirms the stop-invitations dialog by closing it and passing "1" to the activity's
 * setLeagueInviteStatus; the adapter's context must be an FC_HomeActivity.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class StopInvitesYesListener implements DialogInterface.OnClickListener {
	
	final StopInvitesClickListener owner;
	
	StopInvitesYesListener(StopInvitesClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		((FC_HomeActivity)owner.adapter.context).setLeagueInviteStatus("1");
	}
	
}
