/*
 * Send button handler: it reads the message box, then posts the comment and adds its local copy.
 * Instead, it shows a toast when offline, a blank-message alert when the text is empty, or a ban
 * alert when the session is banned from chat.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.NetworkUtils;

class SendClickListener implements View.OnClickListener {
	final LeaderboardCommentFragment fragment;

	SendClickListener(LeaderboardCommentFragment leaderboardcommentfragment) {
		fragment = leaderboardcommentfragment;
	}

	@Override
	public void onClick(View view) {
		// Captured before sendMessage clears the box, so addLocalComment still gets the text;
		// clearing the box also fires MessageTextWatcher, which switches back to the refresh
		// button.
		fragment.messageText = fragment.messageInput.getText().toString();
		if (NetworkUtils.isNetworkAvailable(fragment.context)) {
			// isEmpty catches only zero length, so text made of spaces counts as a message.
			if (fragment.messageText.isEmpty()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
				builder
						.setMessage("Message field should not be blank")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DismissBlankDialogListener(this));
				builder.create().show();
			} else if (!fragment.session.getBanFromChat()) {
				// The save starts first and runs in the background, while the local copy appears
				// at once.
				fragment.sendMessage(fragment.messageText);
				fragment.addLocalComment(fragment.messageText);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
				builder
						.setTitle("Report")
						.setMessage("You are banned from the chat room")
						.setCancelable(false)
						.setPositiveButton(
								"OK",
								new DismissBannedDialogListener(this));
				builder.create().show();
			}
		} else {
			fragment.toast = Toast.makeText(fragment.context,
					R.string.no_Internet_connection_error_description, 0);
			fragment.toast.setGravity(17, 0, 0);
			fragment.toast.show();
		}
	}
}
