/*
 * Parse save callback created by UserPointerCallback; done takes no action on success or on a
 * ParseException.
 */
package com.calvoro.fantasycricket.activities;

import com.parse.ParseException;
import com.parse.SaveCallback;

class SaveCompletionCallback implements SaveCallback {
    final UserPointerCallback callback;

    SaveCompletionCallback(UserPointerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void done(ParseException e) {
    }
}
