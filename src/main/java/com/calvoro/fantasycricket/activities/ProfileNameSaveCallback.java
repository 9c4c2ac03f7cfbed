/*
 * Parse callback that runs once the user object has been fetched: it copies the real name from
 * userManager into the object's "name" field and saves it in the background.
 */
package com.calvoro.fantasycricket.activities;

import com.parse.ParseException;
import com.parse.ParseObject;

class ProfileNameSaveCallback implements com.parse.GetCallback<ParseObject> {
    final FC_ProfileActivity activity;

    ProfileNameSaveCallback(FC_ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseObject user, ParseException e) {
        // A fetch error or a null object leaves the stored name unchanged.
        if (e == null && user != null) {
            user.put("name", activity.userManager.getRealName());
            user.saveInBackground();
        }
    }
}
