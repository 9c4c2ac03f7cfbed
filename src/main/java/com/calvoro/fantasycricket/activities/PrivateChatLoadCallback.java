/*
 * Handles the Parse result of one message fetch while the owning fragment walks chatUserIds one id
 * at a time. Each success adds a chat model for the other party. It then fetches the next id's
 * messages or, past the end, starts loading profiles from the first collected chat. A failure
 * skips the id but advances the same way. userIndex, chatModels and fetchingChats belong to
 * PrivateChatListFragment, and each next fetch is started only from this callback.
 */
package com.calvoro.fantasycricket.activities;

import com.calvoro.fantasycricket.model.FC_PrivateChatModel;
import com.parse.ParseException;
import com.parse.ParseObject;

class PrivateChatLoadCallback implements com.parse.GetCallback<ParseObject> {

    final PrivateChatListFragment owner;

    PrivateChatLoadCallback(PrivateChatListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void done(ParseObject message, ParseException error) {
        if(error == null) {
            String userId;
            // The other party is whichever of sender and receiver is not the current user; for
            // example, a message from X to the current user yields X.
            if(message.getString("receiverId").equals(this.owner.currentUser.getUserId())) {
                userId = message.getString("senderId");
            } else {
                userId = message.getString("receiverId");
            }

            // The image URL, text and creation time come from the fetched message itself.
            this.owner.chatModels.add(new FC_PrivateChatModel(userId, message.getString("imageUrl"), "", message.getString("message"), message.getCreatedAt()));
            // Once past the last id, the index resets to 0 and the first collected chat goes to
            // fetchUserProfile. With no chats collected, fetchingChats ends here.
            this.owner.userIndex++;
            if(this.owner.userIndex >= this.owner.chatUserIds.size()) {
                this.owner.userIndex = 0;
                if(this.owner.chatModels.size() > 0) {
                    PrivateChatListFragment fragment = this.owner;
                    fragment.fetchUserProfile(((FC_PrivateChatModel)fragment.chatModels.get(this.owner.userIndex)).getUserId());
                } else {
                    this.owner.fetchingChats = false;
                }
            } else {
                this.owner.fetchMessages((String)this.owner.chatUserIds.get(this.owner.userIndex));
            }
        } else {
            // A failed fetch adds no model but still moves the index on, so one bad id does not
            // stop the walk.
            this.owner.userIndex++;
            if(this.owner.userIndex >= this.owner.chatUserIds.size()) {
                this.owner.userIndex = 0;
                if(this.owner.chatModels.size() > 0) {
                    PrivateChatListFragment fragment = this.owner;
                    fragment.fetchUserProfile(((FC_PrivateChatModel)fragment.chatModels.get(this.owner.userIndex)).getUserId());
                } else {
                    this.owner.fetchingChats = false;
                }
            } else {
                this.owner.fetchMessages((String)this.owner.chatUserIds.get(this.owner.userIndex));
            }
        }
    }


}
