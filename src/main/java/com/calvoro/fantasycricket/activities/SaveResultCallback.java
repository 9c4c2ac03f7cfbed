/*
 * After a save finishes, reloads the user from the server on success; a failed save is ignored,
 * with no retry or message.
 */
package com.calvoro.fantasycricket.activities;

import com.parse.ParseException;
import com.parse.SaveCallback;

class SaveResultCallback implements SaveCallback {

    final FC_HomeActivity activity;

    SaveResultCallback(FC_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            activity.fetchUserFromParse();
        }
    }
}
