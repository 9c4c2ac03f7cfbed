/*
 * Opens the receiver's profile panel when the picture is tapped, which also disables sending and
 * message input.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class ReceiverPicClickListener implements View.OnClickListener {
    final PrivateChatFragment fragment;

    ReceiverPicClickListener(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setProfileVisible(true);
    }
}
