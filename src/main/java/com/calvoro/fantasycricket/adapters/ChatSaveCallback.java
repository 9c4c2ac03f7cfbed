package com.calvoro.fantasycricket.adapters;

import android.view.Gravity;
import android.widget.Toast;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.model.FC_PrivateChatModel;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

class ChatSaveCallback implements SaveCallback {
	final LeaderboardAdapter adapter;
	final ParseObject chatObject;
	final FC_PrivateChatModel chatModel;
	
	ChatSaveCallback(LeaderboardAdapter adapter, ParseObject chatObject, FC_PrivateChatModel chatModel) {
		this.adapter = adapter;
		this.chatObject = chatObject;
		this.chatModel = chatModel;
	}
	
	/**
	 * The spinner is dismissed and requestPending cleared whatever the outcome. On success the
	 * saved object opens the chat screen and the partner goes in the chat list. The context must be
	 * FC_HomeActivity.
	 */
	@Override
	public void done(ParseException e) {
		if (adapter.loadingDialog.isShowing())
			adapter.loadingDialog.dismiss();
		if (e == null) {

			((FC_HomeActivity) adapter.context).openTournamentScreen(11, null,
					false, chatObject);

			((FC_HomeActivity) adapter.context)
					.openUserProfile(chatModel.getUserId());
		} else {
			Toast toast = Toast.makeText(adapter.context,
					"Error in fetching information", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		adapter.requestPending = false;

	}

}
