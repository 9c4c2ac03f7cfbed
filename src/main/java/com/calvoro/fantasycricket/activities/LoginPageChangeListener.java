/*
 * Keeps the login pager's dot indicators in step with the selected page, and stores that page's
 * index in the activity's retryCount field. Pages 0 to 3 each paint their own dot yellow and the
 * others white; any other page number changes nothing.
 */
package com.calvoro.fantasycricket.activities;

import com.calvoro.fantasycricket.R;

/**
 * Listener for different pages in Login Viewpager
 */
class LoginPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    
    final FC_LoginActivity activity;
    
    /**
     * @param activity
     */
    LoginPageChangeListener(FC_LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /*
     * change the yellow dot to corresponding screen
     */
    @Override
    public void onPageSelected(int pageNum) {

        // In landscape the pager has only three pages (see LoginPagerAdapter.getCount), so pages 0
        // to 2 check isLandscape before touching the fourth dot.
        if (pageNum == 0) {
            // LoginSlideRunnable advances from retryCount, so a manual swipe to page 0 makes the
            // next automatic step show page 1.
            activity.retryCount = 0;
            activity.imageOne.setImageResource(R.drawable.yellow_dot_image);
            activity.imageTwo.setImageResource(R.drawable.white_dot_image);
            activity.imageThree.setImageResource(R.drawable.white_dot_image);
            if (!FC_LoginActivity.isLandscape)
                activity.imageFour.setImageResource(R.drawable.white_dot_image);
        } else if (pageNum == 1) {
            activity.retryCount = 1;
            activity.imageOne.setImageResource(R.drawable.white_dot_image);
            activity.imageTwo.setImageResource(R.drawable.yellow_dot_image);
            activity.imageThree.setImageResource(R.drawable.white_dot_image);
            if (!FC_LoginActivity.isLandscape)
                activity.imageFour.setImageResource(R.drawable.white_dot_image);
        } else if (pageNum == 2) {
            activity.retryCount = 2;
            activity.imageOne.setImageResource(R.drawable.white_dot_image);
            activity.imageTwo.setImageResource(R.drawable.white_dot_image);
            activity.imageThree.setImageResource(R.drawable.yellow_dot_image);
            if (!FC_LoginActivity.isLandscape)
                activity.imageFour.setImageResource(R.drawable.white_dot_image);
        } else if (pageNum == 3) {
            // Page 3 exists only in portrait, so this branch sets the fourth dot without checking
            // isLandscape.
            activity.retryCount = 3;
            activity.imageOne.setImageResource(R.drawable.white_dot_image);
            activity.imageTwo.setImageResource(R.drawable.white_dot_image);
            activity.imageThree.setImageResource(R.drawable.white_dot_image);
            activity.imageFour.setImageResource(R.drawable.yellow_dot_image);
        }
    }
}
