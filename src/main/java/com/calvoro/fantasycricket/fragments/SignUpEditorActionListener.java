package com.calvoro.fantasycricket.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Lets the done key on the confirm-password field submit the form. Returning true consumes the
 * action, and other actions fall through.
 */
class SignUpEditorActionListener implements TextView.OnEditorActionListener {
    final SignUpFragment fragment;

    SignUpEditorActionListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId,
            KeyEvent event) {
        // 6 is the keyboard's "done" action
        if (actionId == 6) {
            fragment.attemptSignUp();
            return true;
        }
        return false;
    }
}
