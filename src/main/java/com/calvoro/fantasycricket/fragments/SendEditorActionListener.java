/*
 * Handles the keyboard Send action for the message input. Text whose trimmed length is 1 to 500 is
 * sent as typed when the user is not blocked and a network is available. Otherwise a centred long
 * toast explains the block or the missing connection.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.classes.NetworkUtils;

class SendEditorActionListener implements TextView.OnEditorActionListener {

    final PrivateChatFragment owner;

    SendEditorActionListener(PrivateChatFragment owner__) {
        owner = owner__;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // The length test uses the trimmed text, so 505 characters ending in 10 spaces pass
            // here (495 after trimming) and are sent untrimmed.
            if (owner.messageInput.getText().toString().trim().length() > 0 && owner.messageInput.getText().toString().trim().length() <= 500) {
                if (!owner.isBlocked && NetworkUtils.isNetworkAvailable(owner.context)) {
                    PrivateChatFragment.accessSendMessage(owner, owner.messageInput.getText().toString());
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
            // Any Send action counts as handled, even an ignored blank or overlong one, so the
            // editor's default action is consumed; other action ids return false.
            handled = true;
        }
        return handled;
    }
}
