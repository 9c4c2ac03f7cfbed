/*
 * Keeps the two page dots and the owner's currentPage in step with the page the pager has
 * selected. This way AutoSlideRunnable carries on from whichever page the user swiped to.
 */
package com.calvoro.fantasycricket.activities;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.calvoro.fantasycricket.R;

class DotPageChangeListener implements ViewPager.OnPageChangeListener {

    final HowToPlayFragment owner;
    final ImageView dotOne;
    final ImageView dotTwo;

    DotPageChangeListener(HowToPlayFragment fragment, ImageView firstDot, ImageView secondDot) {
        this.owner = fragment;
        this.dotOne = firstDot;
        this.dotTwo = secondDot;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are handled: the selected page's dot turns yellow and the other
        // turns white. Any other position leaves both dots and currentPage unchanged.
        if(position == 0) {
            this.owner.currentPage = 0;
            this.dotOne.setImageResource(R.drawable.yellow_dot_image);
            this.dotTwo.setImageResource(R.drawable.white_dot_image);
        } else if(position == 1) {
            this.owner.currentPage = 1;
            this.dotOne.setImageResource(R.drawable.white_dot_image);
            this.dotTwo.setImageResource(R.drawable.yellow_dot_image);
        }

    }
}
