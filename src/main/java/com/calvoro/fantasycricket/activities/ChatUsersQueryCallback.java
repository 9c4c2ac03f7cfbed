/*
 * Reads the current user's chatUsers list from their "user" record and starts loading the latest
 * message with each partner, one partner at a time from index 0. An empty or missing list shows
 * the no-messages text instead.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class ChatUsersQueryCallback implements GetCallback<ParseObject>{

    final PrivateChatListFragment fragment;

    ChatUsersQueryCallback(PrivateChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        if( e==null ){
            if( object!=null ){
                if( object.has("chatUsers") && object.getList("chatUsers")!=null && object.getList("chatUsers").size() > 0 ){
                    // The old id list and models are emptied and the shared userIndex is reset
                    // before the new id list replaces chatUserIds.
                    fragment.chatUserIds.clear();
                    fragment.chatModels.clear();
                    fragment.userIndex = 0;
                    fragment.chatUserIds = object.getList("chatUsers");

                    // Load all messages one by one sequentially
                    fragment.fetchMessages(fragment.chatUserIds.get(fragment.userIndex));
                } else {
                    fragment.fetchingChats = false;
                    fragment.errorText.setVisibility(View.VISIBLE);
                    fragment.errorText.setText("You have not send or received any messages till now. To chat select a user from leaderboard.");
                }
            }
        } else {
            // Only a not-found error shows the no-messages text; other errors change nothing on
            // screen and leave fetchingChats set.
            if( e.getCode()==ParseException.OBJECT_NOT_FOUND ){
                fragment.errorText.setVisibility(View.VISIBLE);
                fragment.errorText.setText("You have not send or received any messages till now. To chat select a user from leaderboard.");
            }
        }
    }
}
