/*
 * Toggles the change-password screen's slide menu on a click and stores what open() or close()
 * returns in the activity's menuOpen flag.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

class ChangePasswordEditToggleListener implements View.OnClickListener {
    final FC_ChangePasswordActivity activity;

    ChangePasswordEditToggleListener(FC_ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.menuOpen) {
            activity.menuOpen = activity.slideHolder.close();
        }else {
            // Before opening, all three password fields lose focus and the keyboard is hidden;
            // open() is then called twice, and menuOpen keeps the second result.
            activity.oldPasswordField.clearFocus();
            activity.newPasswordField.clearFocus();
            activity.confirmPasswordField.clearFocus();
            activity.hideKeyboard(activity);
            activity.menuOpen = activity.slideHolder.open();
            activity.menuOpen = activity.slideHolder.open();
        }
    }
}
