/*
 * Keeps the LeaderboardFragment's chat input controls in step with the typed text. After each edit
 * it swaps the refresh and send buttons, and it enforces a 200-character limit on the message.
 */
package com.calvoro.fantasycricket.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CharLimitTextWatcher implements TextWatcher {
	final LeaderboardFragment owner;

	CharLimitTextWatcher(LeaderboardFragment leaderboardFragment) {
		owner =leaderboardFragment;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
		// Check for character limit
		if (s.length() > 0) {
			owner.refreshButton.setVisibility(View.GONE);
			owner.sendButton.setVisibility(View.VISIBLE);
		} else {
			owner.refreshButton.setVisibility(View.VISIBLE);
			owner.sendButton.setVisibility(View.GONE);
		}

		// With 201 characters the input shows the error and send stays visible but disabled.
		// Exactly 200 passes and re-enables send, because the test is strictly greater than 200.
		if (s.length() > 200) {
			owner.messageInput.setError("Maximum 200 characters are allowed");
			owner.refreshButton.setVisibility(View.GONE);
			owner.sendButton.setVisibility(View.VISIBLE);
			owner.sendButton.setEnabled(false);
		} else {
			owner.messageInput.setError(null);
			owner.sendButton.setEnabled(true);
		}
	}
}
