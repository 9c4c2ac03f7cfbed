package com.calvoro.fantasycricket.fragments;

import android.view.View;

class ClearClickListener implements View.OnClickListener{
    final InviteFriendsFragment owner;

    ClearClickListener(InviteFriendsFragment fragment){
        owner = fragment;
    }
    @Override
    public void onClick(View view) {
        // Clears both the field and lastSearch, then empties the results, hides the invite button
        // and scrolls to the top.
        owner.searchEditText.setText("");
        owner.lastSearch = "";

        if (owner.searchMessage.getVisibility() == View.VISIBLE) {
            owner.searchMessage.setVisibility(View.GONE);
        }
        owner.friends.clear();
        owner.friendsAdapter.setFriends(owner.friends);
        if (owner.inviteButton.getVisibility() == View.VISIBLE) {
            owner.inviteButton.setVisibility(View.GONE);
        }
        owner.usersList.setSelection(0);
    }
}
