/*
 * On click, asks the hosting home activity to fetch blocked users; the fragment's context must be
 * an FC_HomeActivity, or the cast throws.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

class HomeButtonListener implements View.OnClickListener {

    final SettingsFragment fragment;

    HomeButtonListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((FC_HomeActivity) fragment.context).fetchBlockedUsers();
    }
}
