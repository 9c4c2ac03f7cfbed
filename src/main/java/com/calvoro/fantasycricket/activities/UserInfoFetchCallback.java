/*
 * Fills in names and images for chatModels one profile at a time. Each reply handles the model at
 * userIndex, advances the index, then either requests the next profile or, past the last model,
 * finishes loading. Finishing stores every model in the chat database with an unread count of 0,
 * sorts by date, opens the first chat on tablets and hands the list to the adapter. A failed
 * profile fetch skips only that model's update, so a failure does not stop the chain.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

import com.calvoro.fantasycricket.classes.ChatComparator;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Collections;

class UserInfoFetchCallback implements GetCallback<ParseObject>{

    final PrivateChatListFragment fragment;

    UserInfoFetchCallback(PrivateChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        if( e==null ){
            // The reply's name and imageUrl overwrite the model at the current index before the
            // index advances.
            fragment.chatModels.get(fragment.userIndex).setUserName(object.getString("name"));
            fragment.chatModels.get(fragment.userIndex).setUserImageUrl(object.getString("imageUrl"));
            fragment.userIndex++;
            // Example: with 3 models, the replies for indexes 0 and 1 request profiles 1 and 2,
            // and the third reply moves userIndex to 3, which ends the chain.
            if( fragment.userIndex >= fragment.chatModels.size() ){
                for( int i = 0; i < fragment.chatModels.size(); i++ ){
                    // Dates are stored in their string form, and every unread count starts at 0.
                    fragment.chatDatabase.insertChatUser(fragment.chatModels.get(i).getUserId(),
                            fragment.chatModels.get(i).getUserName(), fragment.chatModels.get(i).getUserImageUrl(),
                            fragment.chatModels.get(i).getMessage(), String.valueOf(fragment.chatModels.get(i).getDate()), 0);
                }
                // Sorting comes after storing, so the chat opened on tablets is the first in date
                // order.
                Collections.sort(fragment.chatModels, ChatComparator.BY_DATE);
                if( fragment.chatModels.size() > 0 ){
                    if(FC_HomeActivity.isTablet)
                        fragment.checkUserAndOpenChat(fragment.chatModels.get(0));
                    fragment.errorText.setVisibility(View.GONE);
                } else {
                    fragment.errorText.setVisibility(View.VISIBLE);
                    fragment.errorText.setText("You have not send or received any messages till now. To chat select a user from leaderboard.");
                }
                // Clearing fetchingChats and setting loaded lets loadChatsIfNeeded skip any
                // further loads.
                fragment.fetchingChats = false;
                fragment.chatAdapter.setChats(fragment.chatModels);
                fragment.loaded = true;
            } else {
                fragment.fetchUserProfile(fragment.chatModels.get(fragment.userIndex).getUserId());
            }
        } else {
            // On error the model keeps whatever name and image it already had; the rest matches
            // the success path.
            fragment.userIndex++;
            if( fragment.userIndex >= fragment.chatModels.size() ){
                for( int i = 0; i < fragment.chatModels.size(); i++ ){
                    fragment.chatDatabase.insertChatUser(fragment.chatModels.get(i).getUserId(),
                            fragment.chatModels.get(i).getUserName(), fragment.chatModels.get(i).getUserImageUrl(),
                            fragment.chatModels.get(i).getMessage(), String.valueOf(fragment.chatModels.get(i).getDate()), 0);
                }
                Collections.sort(fragment.chatModels, ChatComparator.BY_DATE);
                if( fragment.chatModels.size() > 0 ){
                    if(FC_HomeActivity.isTablet)
                        fragment.checkUserAndOpenChat(fragment.chatModels.get(0));
                    fragment.errorText.setVisibility(View.GONE);
                } else {
                    fragment.errorText.setVisibility(View.VISIBLE);
                    fragment.errorText.setText("You have not send or received any messages till now. To chat select a user from leaderboard.");
                }
                fragment.fetchingChats = false;
                fragment.chatAdapter.setChats(fragment.chatModels);
                fragment.loaded = true;
            } else {
                fragment.fetchUserProfile(fragment.chatModels.get(fragment.userIndex).getUserId());
            }
        }
    }
}
