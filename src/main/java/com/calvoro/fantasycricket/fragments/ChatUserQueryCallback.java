/*
 * Registers the sender with the chat partner. The fetched record becomes the fragment's
 * userObject, senderId is added to its chatUsers once, and ChatUserAddedCallback sets
 * isReceiverListLoaded after the save succeeds. A missing record does nothing.
 */
package com.calvoro.fantasycricket.fragments;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class ChatUserQueryCallback implements GetCallback<ParseObject> {
    final PrivateChatFragment owner;

    ChatUserQueryCallback(PrivateChatFragment owner__) {
        owner = owner__;
    }

    @Override
    public void done(ParseObject parseObject, ParseException e) {
        if (parseObject != null) {
            owner.userObject = parseObject;
            owner.userObject.addUnique("chatUsers", owner.senderId);
            owner.userObject.saveInBackground(new ChatUserAddedCallback(this));
        }
    }
}
