/*
 * Handles the button on a pre-match alert row. It logs a button press with the alert's tournament
 * id and name, opens that tournament and passes the alert's unique id to
 * subscribeNewsletterRequest. Then it deletes the row and lets removeEmptyHeaders update the
 * badge, headers and list.
 */
package com.calvoro.fantasycricket.adapters;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;

class UpdateTeamClickListener implements View.OnClickListener {
	
	final int position;
	final NotificationAdapter adapter;
	
	UpdateTeamClickListener(NotificationAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		
		GoogleAnalyticsTracker tracker = new GoogleAnalyticsTracker();
		tracker.initialize(adapter.context);
		tracker.trackButtonPressWithDimensions("Notification Screen", "Updated Team", 
				adapter.notifications.get(position).getTournamentId(), null, null, adapter.notifications.get(position).getTournamentName());
		
		((FC_HomeActivity)adapter.context).openTournament(adapter.notifications.get(position).getTournamentId(), "preMatchAlert");
		((FC_HomeActivity)adapter.context).subscribeNewsletterRequest(adapter.notifications.get(position).getUniqueId());
		
		// Removal comes last because every earlier call reads the row at this position.
		adapter.notifications.remove(position);
		adapter.removeEmptyHeaders();
	}
	
}
