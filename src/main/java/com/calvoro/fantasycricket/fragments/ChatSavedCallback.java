package com.calvoro.fantasycricket.fragments;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Callback for validating the persist operation
 */
class ChatSavedCallback implements SaveCallback {

    final PrivateChatFragment owner;

    ChatSavedCallback(PrivateChatFragment owner__) {
        owner = owner__;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            // ensureUserPointer runs only after the save succeeds; a failure goes to showErrorForCode
            // with the Parse code.
            owner.ensureUserPointer();
        } else {
            PrivateChatFragment.accessShowErrorForCode(owner, e.getCode());
        }
    }
}
