package com.calvoro.fantasycricket.adapters;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

/**
 * Declines one league invite: the activity deletes the invite notification, then the row is
 * removed.
 */
class NotificationOptionsListener implements View.OnClickListener {
	
	final int position;
	final NotificationAdapter adapter;
	
	NotificationOptionsListener(NotificationAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		((FC_HomeActivity)adapter.context).shareTeamRequest(adapter.notifications.get(position).getUniqueId());
		
		adapter.notifications.remove(position);
		adapter.removeEmptyHeaders();
	}
	
}
