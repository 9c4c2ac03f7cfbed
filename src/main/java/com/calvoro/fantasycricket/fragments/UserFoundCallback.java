/*
 * Handles the result of ensureUserPointer()'s lookup: when the signed-in user's record is found,
 * this device's installation gets a userPointer to it and is saved, and ChatInitCallback then
 * loads messages. An error or missing record ends the chain with nothing shown.
 */
package com.calvoro.fantasycricket.fragments;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;

class UserFoundCallback implements GetCallback<ParseObject> {
    final PrivateChatFragment chatFragment;

    UserFoundCallback(PrivateChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void done(final ParseObject user, ParseException parseException) {
        if (parseException == null && user != null) {
            ParseInstallation installation = ParseInstallation.getCurrentInstallation();
            installation.put("userPointer", ParseObject.createWithoutData("user", user.getObjectId()));
            installation.saveInBackground(new ChatInitCallback(this));
        }
    }
}
