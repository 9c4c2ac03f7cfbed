/*
 * Submit button handler for ChangePasswordFragment. A click hands off to submitPasswordChange,
 * which validates the fields.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordFragment owner;

    ChangePasswordClickListener(ChangePasswordFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v){
        owner.submitPasswordChange();
    }
}
