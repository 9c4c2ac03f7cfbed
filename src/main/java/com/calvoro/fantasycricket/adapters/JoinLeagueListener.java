package com.calvoro.fantasycricket.adapters;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

/**
 * Accepts the league invite of this row. The row is removed when the server answers.
 */
class JoinLeagueListener implements View.OnClickListener {
	
	final int position;
	final NotificationAdapter adapter;
	
	JoinLeagueListener(NotificationAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		((FC_HomeActivity)adapter.context).acceptInvite(adapter.notifications.get(position).getInviteId());
	}
	
}
