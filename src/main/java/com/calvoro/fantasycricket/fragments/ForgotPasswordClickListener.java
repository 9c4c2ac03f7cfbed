/*
 * Opens the forgot-password form: shows its frame, creates a fresh ForgotPasswordFragment and
 * swaps it into that frame with fade animations.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

import com.calvoro.fantasycricket.R;

class ForgotPasswordClickListener implements View.OnClickListener {

    final LoginFragment owner;

    ForgotPasswordClickListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.forgotPasswordFrame.setVisibility(View.VISIBLE);
        owner.forgotPasswordFragment = new ForgotPasswordFragment();
        owner.fragmentTransaction = owner.getFragmentManager().beginTransaction();
        owner.fragmentTransaction.setCustomAnimations(R.anim.anim_fade_in, R.anim.anim_fade_out);
        // LoginFragment looks up the tag forgot_Password in onCreateView and in
        // isForgotPasswordShown, so the three uses must match.
        owner.fragmentTransaction.replace(owner.forgotPasswordFrame.getId(), owner.forgotPasswordFragment, "forgot_Password");
        // Start the animated transition.
        owner.fragmentTransaction.commit();
    }
}
