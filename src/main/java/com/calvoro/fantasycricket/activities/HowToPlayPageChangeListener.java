/*
 * Keeps the how-to-play dot indicators and the activity's currentSlide index in step with the
 * pager. Selecting page 0, 1 or 2 records that index and shows the matching dot in yellow with the
 * other two white; any other page number changes nothing.
 */
package com.calvoro.fantasycricket.activities;

import com.calvoro.fantasycricket.R;

class HowToPlayPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    
    final FC_HowToPlayActivity activity;
    
    HowToPlayPageChangeListener(FC_HowToPlayActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/*
	 * Highlights the dot of the selected page
	 */
	@Override
	public void onPageSelected(int pageNum) {

		// Updating currentSlide here lets the timed advance in HowToPlaySlideRunnable continue
		// from a page the user swiped to; swiping to page 1 makes the next automatic step go to
		// page 2.
		if (pageNum == 0) {
            activity.currentSlide = 0;
            activity.dotOne.setImageResource(R.drawable.yellow_dot_image);
            activity.dotTwo.setImageResource(R.drawable.white_dot_image);
            activity.dotThree.setImageResource(R.drawable.white_dot_image);
		} else if (pageNum == 1) {
            activity.currentSlide = 1;
            activity.dotOne.setImageResource(R.drawable.white_dot_image);
            activity.dotTwo.setImageResource(R.drawable.yellow_dot_image);
            activity.dotThree.setImageResource(R.drawable.white_dot_image);
		} else if (pageNum == 2) {
            activity.currentSlide = 2;
            activity.dotOne.setImageResource(R.drawable.white_dot_image);
            activity.dotTwo.setImageResource(R.drawable.white_dot_image);
            activity.dotThree.setImageResource(R.drawable.yellow_dot_image);
		}

	}

}
