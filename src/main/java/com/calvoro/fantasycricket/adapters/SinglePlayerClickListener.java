/*
 * Opens the player details screen for the row at a fixed position, reading the player's id and
 * team name from the adapter's list at click time; the adapter's context must be an
 * FC_HomeActivity.
 */
package com.calvoro.fantasycricket.adapters;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class SinglePlayerClickListener implements View.OnClickListener {
	
	final int position;
	final PlayerListAdapter adapter;
	
	SinglePlayerClickListener(PlayerListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		((FC_HomeActivity)adapter.context).showPlayerDetails(adapter.players.get(position).getPlayerId(),
				adapter.players.get(position).getTeamName());
	}
	
}
