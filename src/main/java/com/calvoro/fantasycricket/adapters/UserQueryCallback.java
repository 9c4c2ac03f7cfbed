/*
 * Handles the lookup of a chat partner's "user" object. A found object opens the chat unless the
 * partner's banUsers list holds the current user, and a missing object is created through
 * saveAndOpenChat. Any other error dismisses the spinner and shows a toast.
 */
package com.calvoro.fantasycricket.adapters;

import android.view.Gravity;
import android.widget.Toast;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.model.FC_PrivateChatModel;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class UserQueryCallback implements GetCallback<ParseObject> {
	final LeaderboardAdapter adapter;
	final FC_PrivateChatModel chatModel;
	
	UserQueryCallback(LeaderboardAdapter adapter, FC_PrivateChatModel chatModel) {
		this.adapter = adapter;
		this.chatModel = chatModel;
	}
	
	@Override
	public void done(ParseObject object, ParseException e) {
		if (e == null) {
			// A null object with no error is treated as not found; the spinner stays up until
			// ChatSaveCallback dismisses it and clears requestPending.
			if (object == null) {
				adapter.saveAndOpenChat(chatModel);
			} else {
				if (adapter.loadingDialog.isShowing())
					adapter.loadingDialog.dismiss();
				boolean banned = false;
				// A null banUsers list means nobody is blocked, and the loop stops at the first id
				// that equals the current user's.
				List<String> blockedIds = object.getList("banUsers");
				if (blockedIds != null) {
					for (int i = 0; i < blockedIds.size(); i++) {
						String id = blockedIds.get(i);
						if (id.equals(adapter.prefs.getUserId())) {
							banned = true;
							Toast.makeText(
									adapter.context,
									"User has opted out from chat",
									Toast.LENGTH_LONG).show();
							break;
						}
					}
				}
				if (!banned) {
					((FC_HomeActivity) adapter.context)
							.openTournamentScreen(11, null, false, object);
				}
				adapter.requestPending = false;

			}
		} else {
			// The flag is cleared before the save starts, and ChatSaveCallback clears it again
			// when the save ends.
			adapter.requestPending = false;
			// No chat user exists yet, so create one
			if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {
				adapter.saveAndOpenChat(chatModel);
			} else {
				if (adapter.loadingDialog.isShowing())
					adapter.loadingDialog.dismiss();
				Toast toast = Toast.makeText(adapter.context,
						"Error in fetching information", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}

	}

}
