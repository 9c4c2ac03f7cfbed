package com.calvoro.fantasycricket.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.calvoro.fantasycricket.fragments.HowToPlayPageFragment;

public class HowToPlayPagerAdapter extends android.support.v4.app.ae {

    public HowToPlayPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment a(int position) {
        HowToPlayPageFragment page = null;
        switch (position){
            case 0:
                page = HowToPlayPageFragment.newInstance(2);
                break;
            case 1:
                page = HowToPlayPageFragment.newInstance(3);
                break;

        }
        return page;

    }

    /**
     * Must match the cases handled in a(int).
     */
    @Override
    public int b() {
        return 2;
    }

}
