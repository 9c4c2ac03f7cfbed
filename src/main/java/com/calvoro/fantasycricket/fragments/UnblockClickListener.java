/*
 * Click handler for the unblock button: it rebuilds the fragment's pendingUsers from the adapter's
 * checked entries among blockedUsers, then shows a centred warning toast when none are checked or
 * passes the list to unblockUsers.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class UnblockClickListener implements View.OnClickListener {

    final BlockedUsersFragment owner;

    UnblockClickListener(BlockedUsersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        owner.pendingUsers.clear();
        owner.pendingUsers.addAll(owner.adapter.getCheckedUsers(owner.blockedUsers));

        if (owner.pendingUsers.isEmpty()) {
            owner.toast = Toast.makeText(owner.context, "Select atleast one user to unblock", Toast.LENGTH_LONG);
            owner.toast.setGravity(Gravity.CENTER, 0, 0);
            owner.toast.show();
        } else {
            owner.unblockUsers(owner.pendingUsers);
        }
    }
}
