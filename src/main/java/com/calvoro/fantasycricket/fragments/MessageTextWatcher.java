/*
 * Keeps the send and refresh buttons in step with the message box. An empty box shows refresh, any
 * text shows send, and text over 200 characters shows an error and disables send.
 */
package com.calvoro.fantasycricket.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class MessageTextWatcher implements TextWatcher {
	final LeaderboardCommentFragment fragment;

	MessageTextWatcher(LeaderboardCommentFragment leaderboardcommentfragment) {
		fragment = leaderboardcommentfragment;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (editable.length() > 0) {
			fragment.refreshButton.setVisibility(8);
			fragment.sendButton.setVisibility(0);
		} else {
			fragment.refreshButton.setVisibility(0);
			fragment.sendButton.setVisibility(8);
		}
		// This check runs after the visibility switch and overrides it. At 201 characters send
		// stays visible but disabled; back at 200, the error clears and send is enabled again.
		if (editable.length() > 200) {
			fragment.messageInput.setError("Maximum 200 characters are allowed");
			fragment.refreshButton.setVisibility(8);
			fragment.sendButton.setVisibility(0);
			fragment.sendButton.setEnabled(false);
		} else {
			fragment.messageInput.setError(null);
			fragment.sendButton.setEnabled(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {}
}
