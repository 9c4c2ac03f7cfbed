/*
 * Saves the social-media posting switch and shows or hides the posting options to match. The
 * checked state is stored first, then the linearlayout_posting layout inside the given view is
 * expanded when on and collapsed when off.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.calvoro.fantasycricket.R;

class PostingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment fragment;

    final View view;

    PostingCheckedChangeListener(SettingsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        fragment.settingsPrefs.setPostOnSocialMedia(checked);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.linearlayout_posting);
        if (checked)
            fragment.expandView(layout);
        else fragment.collapseView(layout);
    }
}
