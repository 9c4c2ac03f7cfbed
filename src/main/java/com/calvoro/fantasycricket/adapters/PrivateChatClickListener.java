/*
 * Starts a private chat with the user of one leaderboard row when a network is available, and
 * otherwise shows a no-connection toast.
 */
package com.calvoro.fantasycricket.adapters;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.NetworkUtils;
import com.calvoro.fantasycricket.model.FC_PrivateChatModel;

class PrivateChatClickListener implements View.OnClickListener {
	final int position;
	final LeaderboardAdapter adapter;
	
	PrivateChatClickListener(LeaderboardAdapter followAdapter, int position) {
		this.adapter = followAdapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if(NetworkUtils.isNetworkAvailable(adapter.context)) {
			// requestPending is set after the request starts and cleared by the Parse callbacks,
			// so taps made while a request runs are ignored.
			if(!adapter.requestPending) {
				// The chat model takes the row's user id, image URL and real name.
				adapter.startPrivateChat(new FC_PrivateChatModel(adapter.boards.get(position).getUserId(), adapter.boards.get(position).getImageUrl(), adapter.boards.get(position).getRealName()));
	        	adapter.requestPending = true;
			}
		} else {
			Toast toast = Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.no_Internet_connection_error_title), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

}
