package com.calvoro.fantasycricket.fragments;

import android.view.View;

class CloseForgotPasswordClickListener implements View.OnClickListener {

    final LoginFragment owner;

    CloseForgotPasswordClickListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Passes owner, the LoginFragment itself, where handleBackPress passes the forgot-password
        // fragment.
        owner.getFragmentManager()
                .beginTransaction()
                .remove(owner)
                .commit();
    }
}
