/*
 * Turns on chat refresh in the home fragment only when that fragment exists and reports its
 * private chat as shown; otherwise the click does nothing.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

class RefreshClickListener implements View.OnClickListener{

    final FC_HomeActivity activity;

    RefreshClickListener(FC_HomeActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        if(activity.homeFragment!=null){
            if(activity.homeFragment.isPrivateChatShown()){
                activity.homeFragment.enableChatRefresh();
            }
        }
    }
}
