package com.calvoro.fantasycricket.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.calvoro.fantasycricket.fragments.HowToPlayFragment;

/**
 * Viewpager adapter for Login Activity
 */
public class LoginPagerAdapter extends FragmentPagerAdapter {

    /**
     * Initializing
     *
     * @param fm
     */
    public LoginPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /*
     * Returns the fragment for the given position
     */
    @Override
    public Fragment getItem(int position) {

        // Positions beyond 3 return null.
        Fragment fragment = null;

        /**
         * Loading Corresponding Fragment based on position
         */
        switch (position) {
            case 0:
                // Position n shows slide n + 1, so position 0 is slide 1 and position 3 is slide
                // 4.
                fragment = HowToPlayFragment.newInstance(1);
                break;
            case 1:
                fragment = HowToPlayFragment.newInstance(2);
                break;
            case 2:
                fragment = HowToPlayFragment.newInstance(3);
                break;
            case 3:
                fragment = HowToPlayFragment.newInstance(4);
                break;
        }

        return fragment;
    }

    /**
     * Total number of pages in view pager. Based on isLandscape either 3 or 4 slides.
     */
    @Override
    public int getCount() {
        // In landscape only positions 0 to 2 are used, so slide 4 is not shown. LoginSlideRunnable
        // and LoginPageChangeListener keep the same limit.
        return !FC_LoginActivity.isLandscape ? 4 : 3;
    }
}
