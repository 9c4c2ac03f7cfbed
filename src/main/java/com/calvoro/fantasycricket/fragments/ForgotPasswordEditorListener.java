/*
 * Lets the keyboard's send action submit the forgot-password email, the same way the submit button
 * does.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ForgotPasswordEditorListener implements TextView.OnEditorActionListener {
    final ForgotPasswordFragment fragment;

    ForgotPasswordEditorListener(ForgotPasswordFragment forgotPasswordFragment) {
        fragment = forgotPasswordFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        boolean isHandled = false;
        // Only the send action is consumed; returning false for any other action leaves its
        // default handling in place.
        if(actionId == EditorInfo.IME_ACTION_SEND){
            fragment.submitEmail();
            isHandled = true;
        }
        return isHandled;
    }
}
