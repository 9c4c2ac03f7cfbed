/*
 * On a failed save the flag is left as it was and nothing is reported; SendMessageCallback checks
 * this flag after each sent message.
 */
package com.calvoro.fantasycricket.fragments;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Sets the receiver flag once the save succeeds
 */
class ChatReadyCallback implements SaveCallback {
    final PrivateChatFragment owner;

    ChatReadyCallback(PrivateChatFragment owner__) {
        owner = owner__;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            owner.isReceiverListLoaded = true;
        }
    }
}
