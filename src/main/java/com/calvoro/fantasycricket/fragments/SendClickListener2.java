/*
 * Send button handler. When the user is not blocked and a network is available, it sends the input
 * text as typed if the text is non-blank after trimming. Otherwise it shows a long centred toast,
 * and the block message takes priority over the network message.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.calvoro.fantasycricket.classes.NetworkUtils;

class SendClickListener2 implements View.OnClickListener {

    final PrivateChatFragment owner;

    SendClickListener2(PrivateChatFragment owner__) {
        owner = owner__;
    }

    @Override
    public void onClick(View v) {
        if (!owner.isBlocked && NetworkUtils.isNetworkAvailable(owner.context)) {
            // A blank input does nothing and shows no toast.
            if (owner.messageInput.getText().toString().trim().length() > 0) {
                PrivateChatFragment.accessSendMessage(owner, owner.messageInput.getText().toString());
            }
        } else {
            Toast toast = null;
            if (owner.isBlocked) {
                toast = Toast.makeText(owner.context, "You have blocked this user. Please unblock user to continue.", Toast.LENGTH_LONG);
            } else {
                toast = Toast.makeText(owner.context, "Net Connection is Not Available", Toast.LENGTH_LONG);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
