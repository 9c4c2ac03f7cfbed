/*
 * Builds the home screen's pages by position. Phones get five pages: tournament, live score,
 * fixtures at 2, chat at 3 and notifications at 4. Tablets get six pages: chat at 2, notifications
 * at 3, settings at 4 and how-to-play at 5.
 */
package com.calvoro.fantasycricket.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class HomePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final FC_HomeActivity activity;

    public HomePagerAdapter(FC_HomeActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        switch(i){
            case 0:
                return new TournamentFragment();
            case 1:
                return new LiveScoreFragment();
            case 2:
                return (FC_HomeActivity.isTablet) ? new PrivateChatListFragment() : new FixtureListFragment();
            case 3:
                return (FC_HomeActivity.isTablet) ? new NotificationFragment() : new PrivateChatListFragment();
            case 4:
                return (FC_HomeActivity.isTablet) ? new SettingsFragment() : new NotificationFragment();
            case 5:
                return new HowToPlayFragment();
        }
        // Positions outside the switch return null; getCount keeps the pager within the handled
        // range.
        return null;
    }

    @Override
    public int getCount() {
        return (FC_HomeActivity.isTablet) ? 6 : 5;
    }
}
