package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.classes.UserPreferences;

/**
 * Reports a loaded user's preferences, or that loading the user failed.
 */
public interface UserCallback {
    void onUserLoaded(UserPreferences userPreferences);
    void onUserFailed();
}
