/*
 * Fills the chat with the initial message history. It first dismisses the loading dialog if it is
 * showing. On success it marks the local chat read and, when rows came back, rebuilds messages
 * from them in reversed order. It records the last row's text and date as the local chat preview
 * and lastMessageDate, adds a "LOAD" row at the top for 50 or more rows, and scrolls to the end.
 * An error goes to the fragment's error display, and isLoadingMessages is cleared in every case.
 */
package com.calvoro.fantasycricket.fragments;

import com.calvoro.fantasycricket.model.FC_PrivateChatModel;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Collections;
import java.util.List;

/**
 * Callback for message history fetch
 */
class MessageHistoryCallback implements FindCallback<ParseObject> {

    final PrivateChatFragment owner;

    MessageHistoryCallback(PrivateChatFragment owner__) {
        owner = owner__;
    }

    @Override
    public void done(List<ParseObject> persistedMessages, ParseException e) {
        if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss();
        }
        if (e == null) {
            owner.markLocalChatRead();
            if (persistedMessages.size() > 0) {
                Collections.reverse(persistedMessages);
                // messages is cleared only when rows arrived; an empty result leaves the current
                // list and the adapter untouched.
                owner.messages.clear();
                for (int i = 0; i < persistedMessages.size(); i++) {
                    FC_PrivateChatModel chatModel = new FC_PrivateChatModel();
                    chatModel.setObjectId(persistedMessages.get(i).getObjectId());
                    chatModel.setDate(persistedMessages.get(i).getCreatedAt());
                    chatModel.setMessage(persistedMessages.get(i).getString("message"));
                    chatModel.setUserId(persistedMessages.get(i).getString("senderId"));
                    owner.messages.add(chatModel);
                    owner.chatList.setSelection(owner.chatAdapter.getCount() - 1);
                    if (i == persistedMessages.size() - 1) {
                        PrivateChatFragment.accessUpdateLocalChat(owner, persistedMessages.get(i).getString("message"), String.valueOf(persistedMessages.get(i).getCreatedAt()));
                        owner.lastMessageDate = persistedMessages.get(i).getCreatedAt();
                    }
                }
                // For example, 50 rows give 51 entries, with the LOAD row at index 0 and the last
                // reversed row at index 50.
                if(persistedMessages.size()>=50){
                    FC_PrivateChatModel loadMoreChatModel = new FC_PrivateChatModel("LOAD", null, null);
                    owner.messages.add(0, loadMoreChatModel);
                }
                owner.chatAdapter.setMessages(owner.messages);
                owner.chatList.setSelection(owner.chatAdapter.getCount() - 1);
            }
        } else {
            PrivateChatFragment.accessShowErrorForCode(owner, e.getCode());
        }
        owner.isLoadingMessages = false;
    }
}
