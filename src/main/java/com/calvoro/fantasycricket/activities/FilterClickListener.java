/*
 * Toggles the activity's slide menu. drawerOpen takes whatever open() or close() returns, so the
 * next click's branch depends on that result rather than on how many clicks came before.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

class FilterClickListener implements View.OnClickListener{

    final FC_HomeActivity activity;

    FilterClickListener(FC_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!activity.drawerOpen){
            activity.drawerOpen = activity.slideMenu.open();
        } else {
            activity.drawerOpen = activity.slideMenu.close();
        }
    }
}
