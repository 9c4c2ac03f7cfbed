/*
 * Cancel button handler for ChangePasswordFragment. It closes the screen by removing the fragment
 * from its parent's child fragment manager.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class ChangePasswordCancelListener implements View.OnClickListener {

    final ChangePasswordFragment owner;

    ChangePasswordCancelListener(ChangePasswordFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v){
        owner.getParentFragment().getChildFragmentManager().beginTransaction().remove(owner).commit();
    }
}
