/*
 * Runs a search with the search box text when the keyboard's search action fires.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener{
    final InviteFriendsFragment owner;

    SearchEditorActionListener(InviteFriendsFragment fragment){
        owner = fragment;
    }
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean handled = false;
        if(i == EditorInfo.IME_ACTION_SEARCH){
            owner.performSearch(owner.searchEditText.getText().toString());
            handled = true;
        }
        // Returning false for any other action lets the system apply its default handling, such as
        // moving focus for Next.
        return handled;
    }
}
