/*
 * Reads the current user's chat record to set up the private chat. When the record belongs to
 * senderId, it sets isBlocked and the block button label from banUsers, sets isSenderListLoaded if
 * receiverId is in chatUsers, and then calls loadMessages. A null record, a record for another
 * user, or Parse error code 101 leads to createUser instead. Other errors go to the fragment's
 * error display.
 */
package com.calvoro.fantasycricket.fragments;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class BlockStatusCallback implements GetCallback<ParseObject> {

    final PrivateChatFragment owner;

    BlockStatusCallback(PrivateChatFragment owner__) {
        owner = owner__;
    }

    @Override
    public void done(ParseObject parseObject, ParseException e) {
        if (e == null) {
            if (parseObject != null) {
                if (parseObject.getString("userId").equals(owner.senderId)) {
                    List<String> banUsersList = parseObject.getList("banUsers");
                    if (banUsersList != null) {
                        banUsersList = parseObject.getList("banUsers");
                        for (int i = 0; i < banUsersList.size(); i++) {
                            // Matching stops at the first equal entry; for example, banUsers [a,
                            // r] with receiverId r sets isBlocked and the Unblock label on the
                            // second pass.
                            if (banUsersList.get(i).equals(owner.receiverId)) {
                                owner.isBlocked = true;
                                owner.blockButton.setText("Unblock The User");
                                break;
                            }
                        }
                    }
                    // This method only ever sets isBlocked to true, so a true value left from
                    // earlier is not cleared and keeps the Unblock label.
                    if (!owner.isBlocked) {
                        owner.blockButton.setText("Block The User");
                    }
                    List<String> chatUsersList = parseObject.getList("chatUsers");
                    if (chatUsersList != null) {
                        chatUsersList = parseObject.getList("chatUsers");
                        for (int i = 0; i < chatUsersList.size(); i++) {
                            if (chatUsersList.get(i).equals(owner.receiverId)) {
                                owner.isSenderListLoaded = true;
                                break;
                            }
                        }
                    }
                    // loadMessages runs whether or not either list exists on the record.
                    owner.loadMessages();

                } else {
                    owner.createUser();
                }
            } else {
                owner.createUser();
            }
        } else if (e.getCode() == 101) {
            //we dont have any data for this user
            owner.createUser();
        } else {
            PrivateChatFragment.accessShowErrorForCode(owner, e.getCode());
        }
    }
}
