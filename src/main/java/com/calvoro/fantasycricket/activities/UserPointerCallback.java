/*
 * Parse fetch callback that, when the fetch succeeds with a non-null object, points the current
 * installation at a "user" object with that id and saves it in the background.
 */
package com.calvoro.fantasycricket.activities;

import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.GetCallback;

class UserPointerCallback implements GetCallback<ParseObject> {
    final FC_HomeActivity homeActivity;

    UserPointerCallback(FC_HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        if ((e == null) && (object!=null)) {
            ParseInstallation installation = ParseInstallation.getCurrentInstallation();
            // createWithoutData builds a pointer from the id alone, so the user row is not fetched
            // again.
            installation.put("userPointer",ParseObject.createWithoutData("user", object.getObjectId()));
            installation.saveInBackground(new SaveCompletionCallback(this));
        }
    }
}
