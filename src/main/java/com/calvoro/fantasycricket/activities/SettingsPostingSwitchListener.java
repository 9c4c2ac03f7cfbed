/*
 * Reacts to the social-posting switch by storing the choice and expanding or collapsing the
 * posting options layout.
 */
package com.calvoro.fantasycricket.activities;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.calvoro.fantasycricket.R;

class SettingsPostingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final FC_SettingsActivity activity;

    SettingsPostingSwitchListener(FC_SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.postingSettings.setPostOnSocialMedia(b);
        // The posting layout is looked up by id on each change, then expanded when the switch is
        // on or collapsed when it is off.
        LinearLayout expansionView = activity.findViewById(R.id.linearlayout_posting);
        if(b){
            activity.expandView(expansionView);
        }else{
            activity.collapseView(expansionView);
        }
    }
}
