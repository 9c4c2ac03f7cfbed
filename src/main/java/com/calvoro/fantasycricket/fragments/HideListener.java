/*
 * Click handler that hides the profile view of the private chat by calling
 * setProfileVisible(false) on the fragment.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class HideListener implements View.OnClickListener {

    final PrivateChatFragment owner;

    HideListener(PrivateChatFragment owner__) {
        owner = owner__;
    }

    @Override
    public void onClick(View view) {
        owner.setProfileVisible(false);
    }
}
