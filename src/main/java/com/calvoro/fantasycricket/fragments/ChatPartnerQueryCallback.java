/*
 * Stores the fetched receiver record in the fragment's userObject and then sends the push
 * notification for userId. If no record comes back, whether or not an error occurred, nothing
 * happens and no push is sent.
 */
package com.calvoro.fantasycricket.fragments;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class ChatPartnerQueryCallback implements GetCallback<ParseObject> {

    final PrivateChatFragment owner;
    final String userId;

    ChatPartnerQueryCallback(PrivateChatFragment owner__, String userId__) {
        owner = owner__;
        userId = userId__;
    }

    @Override
    public void done(ParseObject parseObject, ParseException e) {
        if (parseObject != null) {
            owner.userObject = parseObject;
            PrivateChatFragment.accessSendPushNotification(owner, userId);
        }
    }
}
