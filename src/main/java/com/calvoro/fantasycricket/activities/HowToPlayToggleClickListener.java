/*
 * Toggles the slide-out menu on click, recording in menuOpen the state returned by the slide
 * holder's open or close call, so the next click goes the other way.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

class HowToPlayToggleClickListener implements View.OnClickListener {
    
    final FC_HowToPlayActivity activity;
    
    HowToPlayToggleClickListener(FC_HowToPlayActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View view) {
				if (!activity.menuOpen) {
                    activity.menuOpen = activity.slideHolder.open();
                    activity.menuOpen = activity.slideHolder.open();
				} else {
                    activity.menuOpen = activity.slideHolder.close();
				}

			}
}
