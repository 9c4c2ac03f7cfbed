/*
 * Closes the invite-friends screen by removing its fragment from the parent fragment's child
 * manager, then shows the home activity's chat button again and hides its public-league view.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class BackToHomeClickListener implements View.OnClickListener{
    final InviteFriendsFragment owner;

    BackToHomeClickListener(InviteFriendsFragment fragment){
        owner = fragment;
    }
    @Override
    public void onClick(View view) {
        // Both casts after this call throw ClassCastException unless owner.getActivity() returns an
        // FC_HomeActivity.
        owner.getParentFragment().getChildFragmentManager().beginTransaction().remove(owner).commit();
        ((FC_HomeActivity)owner.getActivity()).setChatButtonVisible(true);
        ((FC_HomeActivity) owner.getActivity()).setPublicLeagueVisible(false);
    }
}
