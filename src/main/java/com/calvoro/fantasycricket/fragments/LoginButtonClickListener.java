/*
 * Login button handler that passes the click to the owner's submitLogin, which checks the fields
 * before any login request is made.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {

    final LoginFragment owner;

    LoginButtonClickListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.submitLogin();
    }
}
