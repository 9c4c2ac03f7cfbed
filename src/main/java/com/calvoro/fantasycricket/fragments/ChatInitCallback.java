/*
 * Runs when the installation save started by UserFoundCallback finishes: on success it loads the
 * chat history, otherwise it shows the error message picked by the exception's code.
 */
package com.calvoro.fantasycricket.fragments;

import com.parse.ParseException;
import com.parse.SaveCallback;

class ChatInitCallback implements SaveCallback {
    final UserFoundCallback userCallback;

    ChatInitCallback(UserFoundCallback userCallback) {
        this.userCallback = userCallback;
    }

    @Override
    public void done(ParseException parseException) {
        if (parseException == null) {
            userCallback.chatFragment.loadMessages();
        } else {
            PrivateChatFragment.accessShowErrorForCode(userCallback.chatFragment, parseException.getCode());
        }
    }
}
