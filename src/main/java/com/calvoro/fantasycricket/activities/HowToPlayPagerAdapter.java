/*
 * Supplies the two how-to-play pages as instances of the HowToPlayFragment from the fragments
 * package.
 */
package com.calvoro.fantasycricket.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.calvoro.fantasycricket.fragments.HowToPlayFragment;

public class HowToPlayPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    public HowToPlayPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        HowToPlayFragment page = null;
        // Position 0 maps to newInstance(2) and position 1 to newInstance(3); any other position
        // leaves page null.
        switch (position){
            case 0:
                page = HowToPlayFragment.newInstance(2);
                break;
            case 1:
                page = HowToPlayFragment.newInstance(3);
                break;

        }
        return page;

    }

    /**
     * Must match the cases handled in getItem(int).
     */
    @Override
    public int getCount() {
        return 2;
    }

}
