package com.calvoro.fantasycricket.fragments;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Marks the sender as added to the receiver's chat users
 */
class ChatUserAddedCallback implements SaveCallback {

    final ChatUserQueryCallback parent;

    ChatUserAddedCallback(ChatUserQueryCallback parent__) {
        parent = parent__;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            // Set only on success; after a failure the next send calls addChatUser again.
            parent.owner.isReceiverListLoaded = true;
        }
    }
}
