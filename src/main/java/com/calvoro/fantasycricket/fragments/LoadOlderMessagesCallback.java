/*
 * Merges a page of older messages into the top of the chat list. Both success and failure first
 * end the adapter's loading state and drop the entry at index 0, the position where these
 * callbacks place the "LOAD" row. On success, the fetched rows are reversed, turned into chat
 * models and inserted ahead of the existing messages. A new "LOAD" row is added when the page had
 * 50 or more rows. isLoadingMessages is cleared at the end on every path.
 */
package com.calvoro.fantasycricket.fragments;

import com.calvoro.fantasycricket.model.FC_PrivateChatModel;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Callback for loading older messages
 */
class LoadOlderMessagesCallback implements FindCallback<ParseObject> {

    final PrivateChatFragment owner;

    LoadOlderMessagesCallback(PrivateChatFragment owner__) {
        owner = owner__;
    }

    @Override
    public void done(List<ParseObject> persistedMessages, ParseException e) {
        if (e == null) {
            owner.chatAdapter.setLoadingMore(false);
            owner.messages.remove(0);
            owner.chatAdapter.notifyDataSetChanged();
            if (persistedMessages.size() > 0) {
                Collections.reverse(persistedMessages);
                List<FC_PrivateChatModel> chatModelList = new ArrayList<FC_PrivateChatModel>();
                for (int i = 0; i < persistedMessages.size(); i++) {
                    FC_PrivateChatModel chatModel = new FC_PrivateChatModel();
                    chatModel.setObjectId(persistedMessages.get(i).getObjectId());
                    chatModel.setDate(persistedMessages.get(i).getCreatedAt());
                    chatModel.setMessage(persistedMessages.get(i).getString("message"));
                    chatModel.setUserId(persistedMessages.get(i).getString("senderId"));
                    chatModelList.add(chatModel);
                }
                // addAll at index 0 keeps the batch's order as one block and places it before
                // every message already in the list.
                owner.messages.addAll(0, chatModelList);
                if (persistedMessages.size() >= 50) {
                    FC_PrivateChatModel loadMoreChatModel = new FC_PrivateChatModel("LOAD", null, null);
                    owner.messages.add(0, loadMoreChatModel);
                }
                owner.chatAdapter.setMessages(owner.messages);
                // Selecting index size keeps the view near its old place; for example, with 20
                // older rows and no LOAD row, index 20 is the message that was first before the
                // load.
                owner.chatList.setSelection(persistedMessages.size());
            }
        } else {
            owner.chatAdapter.setLoadingMore(false);
            owner.messages.remove(0);
            owner.chatAdapter.notifyDataSetChanged();
        }
        owner.isLoadingMessages = false;
    }
}
