/*
 * Handles the fetched chat record of the current user: on success it adds receiverId to its
 * chatUsers list and saves in the background, and ChatUserSavedCallback then sets
 * isSenderListLoaded.
 */
package com.calvoro.fantasycricket.fragments;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class AddChatUserCallback implements GetCallback<ParseObject> {
    final PrivateChatFragment owner;

    AddChatUserCallback(PrivateChatFragment owner__) {
        owner = owner__;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        if (e == null) {
            // addUnique leaves the list unchanged if receiverId is already in it, so repeated
            // calls add no duplicates.
            object.addUnique("chatUsers", owner.receiverId);
            object.saveInBackground(new ChatUserSavedCallback(this));
        }
    }
}
