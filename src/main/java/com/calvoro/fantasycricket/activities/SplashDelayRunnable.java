package com.calvoro.fantasycricket.activities;

/**
 * Runs when the splash delay is over: opens the first screen, then closes the splash.
 */
class SplashDelayRunnable implements Runnable {
    final FC_SplashActivity activity;
    final SplashNavigationRunnable next;

    SplashDelayRunnable(FC_SplashActivity activity, SplashNavigationRunnable next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void run() {
        next.run();
        activity.finish();
    }
}
