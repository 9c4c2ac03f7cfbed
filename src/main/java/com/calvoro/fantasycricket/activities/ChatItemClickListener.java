/*
 * Starts opening a chat when a list row is tapped, unless the network is down or an earlier open
 * is still in progress. The fragment's openingChat flag tracks that open until one of the lookup
 * or save callbacks clears it.
 */
package com.calvoro.fantasycricket.activities;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.NetworkUtils;
import com.calvoro.fantasycricket.model.FC_PrivateChatModel;

class ChatItemClickListener implements AdapterView.OnItemClickListener{

    final PrivateChatListFragment fragment;

    ChatItemClickListener(PrivateChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An offline tap only shows a short toast and leaves openingChat untouched, so a later tap
        // can still open a chat.
        if( !NetworkUtils.isNetworkAvailable(fragment.context) ){
            Toast network_error_toast = Toast.makeText(fragment.context, fragment.context.getResources()
                    .getString(R.string.no_Internet_connection_error_title), Toast.LENGTH_SHORT);
            network_error_toast.setGravity(Gravity.CENTER, 0, 0);
            network_error_toast.show();
        } else if(!fragment.openingChat){
            // Check if user exists first
            fragment.checkUserAndOpenChat(new FC_PrivateChatModel(
                    ((FC_PrivateChatModel)fragment.chatAdapter.getItem(position)).getUserId(),
                    ((FC_PrivateChatModel)fragment.chatAdapter.getItem(position)).getUserImageUrl(),
                    ((FC_PrivateChatModel)fragment.chatAdapter.getItem(position)).getUserName()));
            // The lookup gets a fresh model holding only the tapped row's id, image URL and name.
            // The flag is set right after the background query is queued, and it blocks further
            // taps until a callback resets it.
            fragment.openingChat = true;
        }
    }
}
