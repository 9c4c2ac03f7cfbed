package com.calvoro.fantasycricket.activities;

/*
	 * Moving to next slide based on a time interval of 10 seconds
	 */
class HowToPlaySlideRunnable implements Runnable {
    
    final FC_HowToPlayActivity activity;
    
    HowToPlaySlideRunnable(FC_HowToPlayActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
		// Cycles 0, 1, 2, 0 to match the three-page pager.
		if (activity.currentSlide >= 2)
            activity.currentSlide = 0;
		else
            activity.currentSlide++;
        activity.viewPager.setCurrentItem(activity.currentSlide, true);
        // Reposts itself, so it repeats every 10 seconds until removed from the handler.
        activity.handler.postDelayed(this, 10000L);
	}
}
