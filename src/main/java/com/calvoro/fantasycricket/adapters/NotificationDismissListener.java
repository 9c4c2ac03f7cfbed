package com.calvoro.fantasycricket.adapters;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

/**
 * Dismisses one pre-match alert or update: the activity acknowledges the notification, then the
 * row is removed.
 */
class NotificationDismissListener implements View.OnClickListener {
	
	final int position;
	final NotificationAdapter adapter;
	
	NotificationDismissListener(NotificationAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		((FC_HomeActivity)adapter.context).subscribeNewsletterRequest(adapter.notifications.get(position).getUniqueId());
		
		adapter.notifications.remove(position);
		adapter.removeEmptyHeaders();
	}
	
}
