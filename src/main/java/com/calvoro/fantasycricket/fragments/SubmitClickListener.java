/*
 * Sign-up button handler. It runs the fragment's validation, which sends the sign-up request if
 * every check passes.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final SignUpFragment fragment;

    SubmitClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.attemptSignUp();
    }
}
