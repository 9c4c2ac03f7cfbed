/*
 * Handles the server's reply after a new chat partner record is saved. On success it opens that
 * user's profile in the home activity and then the chat with the saved object; on failure it shows
 * a centred error toast.
 */
package com.calvoro.fantasycricket.activities;

import android.view.Gravity;
import android.widget.Toast;

import com.calvoro.fantasycricket.model.FC_PrivateChatModel;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

class ChatCreateSaveCallback implements SaveCallback{

    final PrivateChatListFragment fragment;
    final ParseObject chatUser;
    final FC_PrivateChatModel model;

    ChatCreateSaveCallback(PrivateChatListFragment fragment, FC_PrivateChatModel model, ParseObject user){
        this.fragment = fragment;
        this.model = model;
        this.chatUser = user;
    }

    @Override
    public void done(ParseException e) {
        if( e==null ){
            ((FC_HomeActivity)fragment.context).openUserProfile(model.getUserId());
            fragment.openChat(chatUser);
        } else {
            Toast network_error_toast = Toast.makeText(fragment.context, "Error in fetching information", Toast.LENGTH_LONG);
            network_error_toast.setGravity(Gravity.CENTER, 0, 0);
            network_error_toast.show();
        }
        // Cleared on both outcomes so the list accepts the next tap, after ChatItemClickListener
        // set it when the lookup began.
        fragment.openingChat = false;
    }
}
