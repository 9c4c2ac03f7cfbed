/*
 * Advances the login pager one slide and reposts itself on the handler, so once started it keeps
 * cycling until it is removed.
 */
package com.calvoro.fantasycricket.activities;

/*
     * Moving to next slide based on a time interval of 10 seconds
     */
class LoginSlideRunnable implements Runnable {

    final FC_LoginActivity activity;

    LoginSlideRunnable(FC_LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The wrap point matches the page count: in portrait, 3 goes back to 0 over four pages; in
        // landscape, 2 goes back to 0 over three.
        if (!FC_LoginActivity.isLandscape) {
            if (activity.retryCount >= 3)
                activity.retryCount = 0;
            else
                activity.retryCount++;
        } else {
            if (activity.retryCount >= 2)
                activity.retryCount = 0;
            else
                activity.retryCount++;
        }
        activity.viewPager.setCurrentItem(activity.retryCount, true);
        activity.handler.postDelayed(this,
                10000L);
    }
}
