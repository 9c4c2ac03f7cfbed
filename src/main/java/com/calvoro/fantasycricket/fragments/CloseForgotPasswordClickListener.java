/*
 * Close button handler on the login screen that removes the owner's forgot-password fragment in a
 * new, immediately committed transaction.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class CloseForgotPasswordClickListener implements View.OnClickListener {

    final LoginFragment owner;

    CloseForgotPasswordClickListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The fragment is read from the owner at click time, and the frame's visibility is left as
        // it is.
        owner.getFragmentManager()
                .beginTransaction()
                .remove(owner.forgotPasswordFragment)
                .commit();
    }
}
