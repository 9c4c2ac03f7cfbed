package com.calvoro.fantasycricket.adapters;

import android.content.DialogInterface;

/**
 * Closes the dialog, then drops all updates and their header via clearUpdateNotifications.
 */
class ClearNotificationsYesListener implements DialogInterface.OnClickListener {
	
	final ClearNotificationsListener owner;
	
	ClearNotificationsYesListener(ClearNotificationsListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		owner.adapter.clearUpdateNotifications();
	}
	
}
