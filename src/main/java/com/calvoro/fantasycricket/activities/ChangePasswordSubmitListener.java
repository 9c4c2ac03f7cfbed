/*
 * Click handler for the change-password screen that passes every click straight to the activity's
 * submitPasswordChange().
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

class ChangePasswordSubmitListener implements View.OnClickListener {
    final FC_ChangePasswordActivity activity;

    ChangePasswordSubmitListener(FC_ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPasswordChange();
    }
}
