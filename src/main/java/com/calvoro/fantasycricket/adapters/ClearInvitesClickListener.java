/*
 * Asks the user in a Yes/No dialog whether to clear all league invitations. Yes hands off to
 * ClearInvitesYesListener, which calls the adapter's clearLeagueInvites, and No only closes the
 * dialog.
 */
package com.calvoro.fantasycricket.adapters;

import android.app.AlertDialog;
import android.view.View;

class ClearInvitesClickListener implements View.OnClickListener {
	
	final NotificationAdapter adapter;
	
	ClearInvitesClickListener(NotificationAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.context);
		
		dialog.setMessage("Clear all league invitations?");
		
		dialog.setPositiveButton("Yes", new ClearInvitesYesListener(this));
		        
		dialog.setNegativeButton("No", new ClearInvitesNoListener(this));
		
		dialog.show();
	}
	
}
