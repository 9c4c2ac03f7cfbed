/*
 * Asks in a Yes/No dialog whether to stop receiving league invitations. Yes goes to
 * StopInvitesYesListener, which reports the choice to the host activity, and No just closes the
 * dialog.
 */
package com.calvoro.fantasycricket.adapters;

import android.app.AlertDialog;
import android.view.View;

class StopInvitesClickListener implements View.OnClickListener {
	
	final NotificationAdapter adapter;
	
	StopInvitesClickListener(NotificationAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.context);
		
		dialog.setMessage("You will not receive any further league invitations, Do you want to continue?");
		
		dialog.setPositiveButton("Yes", new StopInvitesYesListener(this));
		        
		dialog.setNegativeButton("No", new StopInvitesNoListener(this));
		
		dialog.show();
	}

}
