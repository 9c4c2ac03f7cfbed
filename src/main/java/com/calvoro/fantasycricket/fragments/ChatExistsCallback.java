/*
 * Decides how chat setup continues after looking up the user record. An existing record leads to
 * ensureUserPointer, while a null record or Parse error code 101 leads to createUser. Any other
 * error code is passed to the fragment's error display.
 */
package com.calvoro.fantasycricket.fragments;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

/**
 * callback for user existence check
 */
class ChatExistsCallback implements GetCallback<ParseObject> {
    final PrivateChatFragment owner;

    ChatExistsCallback(PrivateChatFragment owner__) {
        owner = owner__;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        if (e == null) {
            if (object == null) {
                owner.createUser();
            } else {
                owner.ensureUserPointer();
            }
        } else if (e.getCode() == 101) {
            owner.createUser();
        } else {
            PrivateChatFragment.accessShowErrorForCode(owner, e.getCode());
        }
    }
}
