/*
 * Toggles the profile screen's slide menu on a click and keeps what open() or close() returns in
 * the activity's menuOpen flag.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

class ProfileEditToggleListener implements View.OnClickListener {
    final FC_ProfileActivity activity;

    ProfileEditToggleListener(FC_ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!activity.menuOpen) {
            // Before opening, the name field loses focus and the keyboard is hidden; open() then
            // runs twice, and menuOpen keeps the second result.
            activity.realNameInput.clearFocus();
            activity.hideKeyboard(activity);
            activity.menuOpen = activity.slideMenu.open();
            activity.menuOpen = activity.slideMenu.open();
        }else
            activity.menuOpen = activity.slideMenu.close();
    }
}
