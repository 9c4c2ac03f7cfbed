/*
 * Sends a chat message for the LeaderboardFragment. The input text is copied to extraText. When
 * online and after the first query has finished, blank text raises an alert, a banned user gets an
 * access alert, and otherwise the comment is posted and added to the list. Offline, only a toast
 * is shown.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.NetworkUtils;

class SendCommentClickListener implements View.OnClickListener {
	final LeaderboardFragment owner;

	SendCommentClickListener(LeaderboardFragment leaderboardFragment) {
		owner = leaderboardFragment;
	}

	public void onClick(View v) {
		owner.extraText = owner.messageInput.getText().toString();

		if (NetworkUtils.isNetworkAvailable(owner.context)) {
			// Before a query callback sets firstQuery, taps do nothing at all, not even an error.
			if (owner.firstQuery) {
				// Because of trim, text of only spaces such as "   " counts as blank, but
				// non-blank text is posted as typed, untrimmed.
				if (owner.extraText.trim().isEmpty()) {
					// Show blank character error
					AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
					builder.setMessage("Message field should not be blank").setCancelable(false).setPositiveButton("OK", new BlankMessageOkListener(this));
					AlertDialog alert = builder.create();
					alert.show();
				} else {
					// The ban flag comes from userSession, and a banned user's text is neither
					// posted nor added locally.
					if (!owner.userSession.getBanFromChat()) {
						// The message is posted and then added to the list within this same click,
						// rather than waiting for a later fetch to show it.
						owner.postComment(owner.extraText);
						// Loads user comment into comment list
						owner.addLocalComment(owner.extraText);
					} else {
						// Show message if user is banned
						AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
						builder.setTitle("Access not available");
						builder.setMessage("You are banned from chat room to add any further messages").setCancelable(false).setPositiveButton("OK", new BannedMessageOkListener(this));
						AlertDialog alert = builder.create();
						alert.show();
					}
				}
			}
		} else {
			// Show internet connection error message
			owner.toast = Toast.makeText(owner.context, R.string.no_Internet_connection_error_description, Toast.LENGTH_SHORT);
			owner.toast.setGravity(Gravity.CENTER, 0, 0);
			owner.toast.show();
		}
	}
}
