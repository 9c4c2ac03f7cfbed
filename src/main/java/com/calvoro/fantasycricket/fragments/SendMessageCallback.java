/*
 * Runs after a message save. On success it completes any chat-list registration still pending:
 * fetchUserById for the sender side and addChatUser for the receiver side. It then updates the
 * local chat with the parsed creation time, forwards the message to the home activity's open chat
 * for screen types 3 and 0, and sends a push. When userObject has no objectId, it fetches the
 * receiver record before the push. On failure it shows a non-cancelable dialog with an OK button.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.AlertDialog;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.model.FC_PrivateChatModel;
import com.parse.SaveCallback;

import java.text.ParseException;

/**
 * Callback for message send
 */
class SendMessageCallback implements SaveCallback {

    final PrivateChatFragment owner;
    final String userId;
    final FC_PrivateChatModel message;

    SendMessageCallback(PrivateChatFragment owner__, String userId__, FC_PrivateChatModel message__) {
        owner = owner__;
        userId = userId__;
        message = message__;
    }

    @Override
    public void done(com.parse.ParseException e) {
        if (e == null) {
            if (!owner.isSenderListLoaded) {
                owner.fetchUserById();
            }
            if (!owner.isReceiverListLoaded) {
                owner.addChatUser();
            }
            // dateFormat.parse throws java.text.ParseException when createdAtText does not match
            // the format; the exception is only printed, and the push step after the try still
            // runs.
            try {
                PrivateChatFragment.accessUpdateLocalChat(owner, userId, String.valueOf(owner.dateFormat.parse(owner.createdAtText)));
                // Screen type 3 forwards through the private-chat calls and type 0 through the
                // chat-session calls, each only if the activity already holds that receiver; other
                // types forward nothing.
                if (owner.screenType == 3) {
                    if (((FC_HomeActivity) owner.context).hasPrivateChat(owner.receiverId)) {
                        ((FC_HomeActivity) owner.context).addPrivateChatMessage(message, owner.receiverId, 2);
                    }
                } else if (owner.screenType == 0) {
                    if (((FC_HomeActivity) owner.context).hasChatSession(owner.receiverId)) {
                        ((FC_HomeActivity) owner.context).addChatMessage(message, owner.receiverId, 2);
                    }
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            if (owner.userObject != null && owner.userObject.getObjectId() != null) {
                PrivateChatFragment.accessSendPushNotification(owner, userId);
            } else {
                PrivateChatFragment.accessFetchReceiverUser(owner, userId);
            }
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(owner.context);
            alertDialogBuilder
                    .setMessage("Oops something went wrong...")
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new ErrorDialogListener(this));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }
}
