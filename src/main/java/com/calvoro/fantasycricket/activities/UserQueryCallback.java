/*
 * Routes the result of the current user's lookup. A missing record, given as null or as an
 * OBJECT_NOT_FOUND error, is synced up with syncUserToParse. A found record is read back with
 * fetchUserFromParse, and any other error is ignored.
 */
package com.calvoro.fantasycricket.activities;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class UserQueryCallback implements GetCallback<ParseObject>{

    final FC_HomeActivity activity;

    UserQueryCallback(FC_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseObject object, ParseException e) {

        // Handling user sync errors
        if (e == null) {
            if (object == null) {
                activity.syncUserToParse();
            } else {
                activity.fetchUserFromParse();
            }
        } else if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {
            activity.syncUserToParse();
        }
    }
}
