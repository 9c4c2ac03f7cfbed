/*
 * The decline button of the clear-notifications dialog only closes the dialog, leaving every
 * notification and its header in place.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.DialogInterface;

class ClearNotificationsNoListener implements DialogInterface.OnClickListener {
	
	final ClearNotificationsListener owner;
	
	ClearNotificationsNoListener(ClearNotificationsListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
