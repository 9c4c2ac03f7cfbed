/*
 * Appends newly fetched messages to the end of the chat. On success it marks the local chat read
 * and, when rows came back, converts each row in the order returned. It records the last row's
 * text and date as the local preview and lastMessageDate, then rebuilds messages keeping only
 * entries with a non-null objectId, and scrolls to the bottom. An empty result leaves the list
 * unchanged.
 */
package com.calvoro.fantasycricket.fragments;

import com.calvoro.fantasycricket.model.FC_PrivateChatModel;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for message history refresh
 */
class RefreshMessagesCallback implements FindCallback<ParseObject> {

    final PrivateChatFragment owner;

    RefreshMessagesCallback(PrivateChatFragment owner__) {
        owner = owner__;
    }

    @Override
    public void done(List<ParseObject> persistedMessages, ParseException e) {
        if (e == null) {
            owner.markLocalChatRead();
            if (persistedMessages.size() > 0) {
                for (int i = 0; i < persistedMessages.size(); i++) {
                    FC_PrivateChatModel chatModel = new FC_PrivateChatModel();
                    chatModel.setObjectId(persistedMessages.get(i).getObjectId());
                    chatModel.setDate(persistedMessages.get(i).getCreatedAt());
                    chatModel.setMessage(persistedMessages.get(i).getString("message"));
                    chatModel.setUserId(persistedMessages.get(i).getString("senderId"));
                    // Unlike the history and older-page loads, no reversal happens here, so rows
                    // are appended in the order the query returned them.
                    owner.messages.add(chatModel);
                    if (i == persistedMessages.size() - 1) {
                        PrivateChatFragment.accessUpdateLocalChat(owner, persistedMessages.get(i).getString("message"), String.valueOf(persistedMessages.get(i).getCreatedAt()));
                        owner.lastMessageDate = persistedMessages.get(i).getCreatedAt();
                    }
                }
                // The filter covers the whole list, old and new; for example, 3 earlier entries
                // with ids, 1 without an id and 2 fetched rows give 6 entries, of which 5 remain.
                ArrayList<FC_PrivateChatModel> filteredMessages = new ArrayList<FC_PrivateChatModel>();
                for (int i = 0; i < owner.messages.size(); i++) {
                    if (owner.messages.get(i).getObjectId() != null) {
                        filteredMessages.add(owner.messages.get(i));
                    }
                }
                owner.messages.clear();
                owner.messages.addAll(filteredMessages);
                owner.chatAdapter.setMessages(owner.messages);
                owner.chatList.setSelection(owner.chatAdapter.getCount() - 1);
            }
        }
        // Reset on every path; a fetch error is otherwise ignored here, with no error shown.
        owner.isLoadingMessages = false;
    }
}
