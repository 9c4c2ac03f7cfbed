/*
 * Builds a long and a short share message from one leaderboard row and the league name, then
 * passes both to the home activity's shareScore. Without a network it shows a toast instead.
 */
package com.calvoro.fantasycricket.adapters;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.classes.NetworkUtils;

class ShareClickListener implements View.OnClickListener {
	final int position;
	final LeaderboardAdapter adapter;
	
	ShareClickListener(LeaderboardAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if(NetworkUtils.isNetworkAvailable(adapter.context)) {
			// For team "Lions", score "120", rank "3" and league "Open", the message starts "My
			// Team 'Lions' got 120 fantasy points and my rank is 3 in  'Open'.".
			String message = "My Team '" + adapter.boards.get(position).getTeamName()
					+ "' got "
					+ adapter.boards.get(position).getScore()
					+ " fantasy points and my rank is "
					+ adapter.boards.get(position).getRank() + " in  '"
					+ adapter.leagueName
					+ "'. Can you beat my score! Create your own team and start playing now.";

		    // The context is cast to FC_HomeActivity without a check, so it must be that activity.
		    String shortMeesage = "My Team '" + adapter.boards.get(position).getTeamName() + " ' got " + adapter.boards.get(position).getScore() + " fantasy points and my rank is " + adapter.boards.get(position).getRank() + " in  '" + adapter.leagueName + "'.Create your own team in www.leaguehub.example";

			((FC_HomeActivity) adapter.context).shareScore(message, shortMeesage);
		} else {
			Toast toast = Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.no_Internet_connection_error_title), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

}
