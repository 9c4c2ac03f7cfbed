/*
 * Invite button handler that copies the users checked in the current results into the fragment's
 * pendingFriends. If none are checked, it shows a centred toast; otherwise it sends the invite
 * request and records analytics and session tracking.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class InviteClickListener implements View.OnClickListener {
    final InviteFriendsFragment owner;

    InviteClickListener(InviteFriendsFragment fragment){
        owner = fragment;
    }
    @Override
    public void onClick(View view) {
            // pendingFriends is refilled in place because a retry with code 264 resends this same
            // list.
            owner.pendingFriends.clear();
            owner.pendingFriends.addAll(owner.friendsAdapter.getCheckedFriends(owner.friends));
            if (owner.pendingFriends.isEmpty()) {
                owner.toast = Toast.makeText(owner.context, "Select atleast one user to invite", Toast.LENGTH_LONG);
                owner.toast.setGravity(Gravity.CENTER, 0, 0);
                owner.toast.show();
            } else {
                owner.requestInvites(owner.pendingFriends);
                owner.analyticsTracker.trackButtonPressWithDimensions("Invite Fantasy Users Screen", "Invite current Fantasy User", owner.tournamentId, null, null, owner.tournamentShortName);
                owner.session.trackInvitedFriendsViaInviteFantasyUsers();
            }
    }
}
