/*
 * Enforces the message limit while typing: after each edit, text longer than 500 characters shows
 * an error on the input and disables the send button, and shorter text clears both.
 */
package com.calvoro.fantasycricket.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class MessageLengthWatcher implements TextWatcher {
    final PrivateChatFragment owner;

    MessageLengthWatcher(PrivateChatFragment owner__) {
        owner = owner__;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check uses the raw length including spaces, so exactly 500 characters is still
        // allowed.
        if (s.length() > 500) {
            owner.messageInput.setError("Maximum 500 characters are allowed");
            owner.sendButton.setEnabled(false);
        } else {
            owner.messageInput.setError(null);
            owner.sendButton.setEnabled(true);
        }
    }
}
