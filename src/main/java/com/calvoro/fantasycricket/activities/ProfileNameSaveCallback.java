package com.calvoro.fantasycricket.activities;

import com.parse.fu;
import com.parse.ho;

/**
 * Copies the stored name onto the result and saves it in the background.
 */
class ProfileNameSaveCallback implements com.parse.r<ho> {
    final FC_ProfileActivity activity;

    ProfileNameSaveCallback(FC_ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ho user, fu e) {
        // Does nothing when an error object is passed or the result is null.
        if (e == null && user != null) {
            user.put("name", activity.userManager.getName());
            user.saveInBackground();
        }
    }
}
