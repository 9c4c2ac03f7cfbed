/*
 * Completion callback for a Parse send operation that ignores the result, so a failure is neither
 * shown nor retried.
 */
package com.calvoro.fantasycricket.fragments;

import com.parse.ParseException;
import com.parse.SendCallback;

/**
 * Callback that ignores its result
 */
class NoopSaveCallback implements SendCallback {

    final PrivateChatFragment parent;

    NoopSaveCallback(PrivateChatFragment parent__) {
        parent = parent__;
    }

    @Override
    public void done(ParseException e) {
    }
}
