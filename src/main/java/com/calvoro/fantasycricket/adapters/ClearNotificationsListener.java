/*
 * Click listener for the notifications adapter's clear button. It builds a Yes/No dialog on the
 * adapter's context and hands this listener to both answer listeners.
 */
package com.calvoro.fantasycricket.adapters;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks for confirmation first. Only the Yes answer clears the updates.
 */
class ClearNotificationsListener implements View.OnClickListener {
	
	final NotificationAdapter adapter;
	
	ClearNotificationsListener(NotificationAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// Uses the adapter's context, so the dialog is attached to the screen that owns the list.
		AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.context);
		
		dialog.setMessage("Clear all updates?");
		
		dialog.setPositiveButton("Yes", new ClearNotificationsYesListener(this));
		        
		dialog.setNegativeButton("No", new ClearNotificationsNoListener(this));
		
		dialog.show();
	}
	
}
