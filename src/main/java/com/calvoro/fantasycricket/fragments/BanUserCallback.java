/*
 * Applies a block or unblock to the fetched user record. With ban set, it adds receiverId to
 * banUsers once; otherwise it removes every occurrence. The save result goes to
 * BanUserSavedCallback, which reads ban back from this object.
 */
package com.calvoro.fantasycricket.fragments;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Arrays;

class BanUserCallback implements GetCallback<ParseObject> {

    final PrivateChatFragment owner;
    final boolean ban;

    BanUserCallback(PrivateChatFragment owner__, boolean ban__) {
        owner = owner__;
        ban = ban__;
    }

    @Override
    public void done(ParseObject parseObject, ParseException e) {
        // On a fetch error nothing is changed or saved, and no message is shown.
        if (e == null) {
            if (ban) {
                parseObject.addUnique("banUsers", owner.receiverId);
            } else {
                parseObject.removeAll("banUsers", Arrays.asList(owner.receiverId));
            }
            parseObject.saveInBackground(new BanUserSavedCallback(this));
        }
    }
}
