/*
 * Closes the sign-up screen when its close view is tapped. It removes the owning fragment in a
 * transaction, then hides the soft keyboard.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final SignUpFragment fragment;

    CloseClickListener2(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
        SignUpFragment.hideKeyboard(fragment.getActivity());
    }
}
