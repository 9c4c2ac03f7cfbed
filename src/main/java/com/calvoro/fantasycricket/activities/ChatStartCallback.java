/*
 * Decides what to do once the partner's "user" record lookup returns. A missing record, given as
 * null or as OBJECT_NOT_FOUND, is created through createUserRecord. A found record opens the chat
 * unless its banUsers list holds the current user's id, and any other error shows a toast. When a
 * null result leads to record creation, openingChat stays set until ChatCreateSaveCallback clears
 * it after the save.
 */
package com.calvoro.fantasycricket.activities;

import android.view.Gravity;
import android.widget.Toast;

import com.calvoro.fantasycricket.model.FC_PrivateChatModel;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class ChatStartCallback implements GetCallback<ParseObject>{

    final PrivateChatListFragment fragment;
    final FC_PrivateChatModel model;

    ChatStartCallback(PrivateChatListFragment fragment, FC_PrivateChatModel model){
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        if( e==null ){
            if( object==null ){
                // User does not exists
                fragment.createUserRecord(model);
            } else {
                /**
                 * Check if this user has opted out of chat
                 */
                boolean banned = false;
                // A missing list means nobody is banned, and the scan stops at the first match.
                // Example: with banUsers ["a","b"] and current id "b", the toast shows and
                // openChat is skipped.
                if( object.getList("banUsers")!=null ){
                    List<String> userList = object.getList("banUsers");
                    for( int i = 0; i < userList.size(); i++ ){
                        if( userList.get(i).equals(fragment.currentUser.getUserId()) ){
                            Toast.makeText(fragment.context, "User has opted out from chat", Toast.LENGTH_LONG).show();
                            banned = true;
                            break;
                        }
                    }
                }

                if( !banned )
                    fragment.openChat(object);
                fragment.openingChat = false;
            }
        } else {
            // On this path the flag is cleared before the record is created, unlike the
            // null-object path above.
            fragment.openingChat = false;
            if( e.getCode()==ParseException.OBJECT_NOT_FOUND ){
                // User does not exists
                fragment.createUserRecord(model);
            } else {
                Toast network_error_toast = Toast.makeText(fragment.context, "Error in fetching information", Toast.LENGTH_LONG);
                network_error_toast.setGravity(Gravity.CENTER, 0, 0);
                network_error_toast.show();
            }
        }
    }
}
