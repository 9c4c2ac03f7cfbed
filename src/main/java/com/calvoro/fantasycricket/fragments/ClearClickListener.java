/*
 * Resets the search screen by emptying the query and the remembered last search, hiding the search
 * message and invite button, and clearing the results.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class ClearClickListener implements View.OnClickListener{
    final InviteFriendsFragment owner;

    ClearClickListener(InviteFriendsFragment fragment){
        owner = fragment;
    }
    @Override
    public void onClick(View view) {
        owner.searchEditText.setText("");
        owner.lastSearch = "";

        if (owner.txt_searchMessage.getVisibility() == View.VISIBLE) {
            owner.txt_searchMessage.setVisibility(View.GONE);
        }
        owner.friends.clear();
        // The adapter receives the now-empty shared friends list, so the list view shows no users
        // before it scrolls to the top.
        owner.friendsAdapter.replaceFriends(owner.friends);
        if (owner.btn_invites.getVisibility() == View.VISIBLE) {
            owner.btn_invites.setVisibility(View.GONE);
        }
        owner.usersList.setSelection(0);
    }
}
