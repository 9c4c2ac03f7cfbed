/*
 * Search button handler that passes the current text of the fragment's search box to performSearch
 * unchanged.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class SearchClickListener implements View.OnClickListener{
    final InviteFriendsFragment owner;

    SearchClickListener(InviteFriendsFragment fragment){
        owner = fragment;
    }
    @Override
    public void onClick(View view) {
        owner.performSearch(owner.searchEditText.getText().toString());
    }
}
