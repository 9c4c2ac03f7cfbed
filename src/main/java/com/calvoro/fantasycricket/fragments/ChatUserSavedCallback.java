/*
 * Sets isSenderListLoaded on the fragment, reached through AddChatUserCallback, when the chatUsers
 * save succeeds. A failure leaves the flag as it was, so SendMessageCallback calls fetchUserById
 * again after the next send.
 */
package com.calvoro.fantasycricket.fragments;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Callback for user save
 */
class ChatUserSavedCallback implements SaveCallback {

    final AddChatUserCallback parent;

    ChatUserSavedCallback(AddChatUserCallback parent__) {
        parent = parent__;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            parent.owner.isSenderListLoaded = true;
        }
    }
}
