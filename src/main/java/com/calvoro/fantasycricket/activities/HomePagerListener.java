/*
 * Updates the home activity whenever the pager settles on a page. It sets the header title and
 * visible tabs, refreshes progress and tab popups, closes the drawer and logs analytics. It
 * follows the same position-to-page layout as HomePagerAdapter, so positions 2 to 4 branch on
 * tablet mode. Every selection ends with onTabChanged.
 */
package com.calvoro.fantasycricket.activities;

import android.support.v4.view.ViewPager;

import com.calvoro.fantasycricket.classes.AnalyticsEvents;

class HomePagerListener implements ViewPager.OnPageChangeListener{

    final FC_HomeActivity activity;

    HomePagerListener(FC_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if(position == 0){
            activity.setHeaderTitle(activity.homeTitle, 0);
            activity.setVisibleTabs(0);
            activity.updateProgressDialog();
            activity.showTabPopups(0);
            activity.closeDrawer();
        } else if(position == 1) {
            activity.setHeaderTitle("", 1);
            activity.setVisibleTabs(1);

            // If a scorecard is open, selecting live score only closes it. Otherwise data is
            // refetched only when it was loaded before, and the popups and drawer are updated.
            if (activity.liveScoreFragment.isScorecardShown()) {
                activity.liveScoreFragment.closeScorecard();
            } else {
                if (activity.liveScoreLoaded)
                    activity.fetchLiveScoreData(true);
                activity.updateProgressDialog();
                activity.showTabPopups(1);
                activity.closeDrawer();
            }

            activity.analytics.trackButtonPress("Live Score Screen");
        } else if(position == 2) {
            activity.setVisibleTabs(2);
            // On phones position 2 is the fixture list and logs two analytics events. On tablets
            // it is the chat list, which loads chats unless they are already loaded.
            if(!FC_HomeActivity.isTablet){
                activity.setHeaderTitle("", 2);
                activity.updateProgressDialog();
                activity.showTabPopups(2);
                activity.closeDrawer();
                activity.analytics.trackButtonPress("Fixture Screen");
                new AnalyticsEvents(activity).trackMainFixtureScreen();
            } else {
            	if (activity.chatView != null){
                    activity.chatView.loadChatsIfNeeded();
                }
                activity.analytics.trackButtonPress("Chat View Screen");
                activity.setHeaderTitle("", 2);
            }
        } else if(position == 3){
            activity.setVisibleTabs(3);
            // Phones show the chat list here under the activity's chat title; tablets show
            // notifications.
            if(!FC_HomeActivity.isTablet){
                if(activity.chatView!=null){
                    activity.chatView.loadChatsIfNeeded();
                }
                activity.setHeaderTitle(activity.chatTitle, 3);
                activity.analytics.trackButtonPress("Chat View Screen");
            } else {
                activity.setHeaderTitle("", 3);
                activity.updateProgressDialog();
                activity.showTabPopups(3);
                activity.closeDrawer();
                activity.analytics.trackButtonPress("Notification Screen");
            }
        } else if(position == 4){
            activity.setVisibleTabs(4);
            // Phones show notifications at 4; tablets show settings, which only sets the title and
            // logs the event.
            if(!FC_HomeActivity.isTablet){
                activity.setHeaderTitle("", 4);
                activity.updateProgressDialog();
                activity.showTabPopups(4);
                activity.closeDrawer();
                activity.analytics.trackButtonPress("Notification Screen");
            } else {
                activity.setHeaderTitle("", 4);
                activity.analytics.trackButtonPress("Settings Screen");
            }
        } else if(position  == 5){
            // Only tablets reach position 5, since the phone page count is 5.
            activity.setVisibleTabs(5);
            activity.setHeaderTitle("", 5);
            activity.analytics.trackButtonPress("How To Play Screen");
        }
        // onTabChanged gets the raw position, so what it means also depends on tablet mode.
        activity.onTabChanged(position);
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }
}
