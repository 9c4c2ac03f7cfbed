/*
 * Runnable that leaves the splash screen for the home screen when userSession holds a user id, or
 * for the login screen when it does not.
 */
package com.calvoro.fantasycricket.activities;

import android.content.Intent;

import com.calvoro.fantasycricket.classes.UserPreferences;

class SplashNavigationRunnable implements Runnable {
    final FC_SplashActivity activity;
    final UserPreferences userSession;

    SplashNavigationRunnable(FC_SplashActivity activity, UserPreferences userSession) {
        this.activity = activity;
        this.userSession = userSession;
    }

    @Override
    public void run() {
        Intent intent;
        // The user id is read when run() executes, not when the runnable is built.
        if(userSession.getUserId() != null) {
            intent = new Intent(activity, FC_HomeActivity.class);
        } else
            intent = new Intent(activity, FC_LoginActivity.class);
        activity.startActivity(intent);
    }
}
