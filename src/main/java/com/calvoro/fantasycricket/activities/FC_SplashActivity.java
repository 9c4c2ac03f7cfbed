/*
 * Launcher screen that waits SPLASH_DELAY ms, then runs the navigation that picks home or login
 * from the stored session, and finishes itself. The delayed runnable is kept in a field so that
 * onDestroy can remove it.
 */
package com.calvoro.fantasycricket.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.calvoro.fantasycricket.classes.UserPreferences;

/**
 * The launcher: shows briefly, then opens home or login from the stored session and finishes.
 */
public class FC_SplashActivity extends Activity {
    private static final int SPLASH_DELAY = 1500;
    private final Handler handler = new Handler();
    private Runnable navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SplashNavigationRunnable next = new SplashNavigationRunnable(this, new UserPreferences(this));
        navigation = new SplashDelayRunnable(this, next);
        handler.postDelayed(navigation, SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending navigation, so a splash closed before 1.5 s opens no screen.
        handler.removeCallbacks(navigation);
        super.onDestroy();
    }
}
