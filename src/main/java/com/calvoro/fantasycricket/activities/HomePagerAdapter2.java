package com.calvoro.fantasycricket.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.calvoro.fantasycricket.fragments.HowToPlayFragment;

/**
 * Viewpager adapter with three slides
 */
public class HomePagerAdapter2 extends FragmentPagerAdapter {

    /**
     * Initializing
     *
     * @param fm
     */
    public HomePagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    /*
     * Returns the fragment for the given position
     */
    @Override
    public Fragment getItem(int position) {

        // Positions outside 0 to 2 return null. The page count keeps the pager inside that range.
        Fragment fragment = null;

        /**
         * Loading Corresponding Fragment based on position
         */
        switch (position) {
            case 0:
                // Position n shows slide n + 2, so position 0 is slide 2 and position 2 is slide
                // 4. Slide 1 is not used here.
                fragment = HowToPlayFragment.newInstance(2);
                break;
            case 1:
                fragment = HowToPlayFragment.newInstance(3);
                break;
            case 2:
                fragment = HowToPlayFragment.newInstance(4);
                break;
        }

        return fragment;
    }

    /**
     * Total number of pages in view pager.
     */
    @Override
    public int getCount() {
        // Must match the cases above, the three dots, and HowToPlaySlideRunnable wrapping after 2.
        return 3;
    }
}
