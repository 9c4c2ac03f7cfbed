/*
 * Moves the how-to-play pager forward one page at a time, wrapping back to the first page. It then
 * reposts itself, so the slide repeats every nine seconds.
 */
package com.calvoro.fantasycricket.activities;

class AutoSlideRunnable implements Runnable {

    final HowToPlayFragment owner;

    AutoSlideRunnable(HowToPlayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        // With two pages, any index of 1 or more wraps to 0, so 0 becomes 1 and 1 becomes 0.
        if(this.owner.currentPage >= 1) {
            this.owner.currentPage = 0;
        } else {
            ++ this.owner.currentPage;
        }

        this.owner.viewPager.setCurrentItem(this.owner.currentPage, true);
        this.owner.handler.postDelayed(this, 9000L);
    }

}
