/*
 * Dialog button handler that, when the pressed button's label is the retry string, repeats the
 * request chosen by errorCode, and cancels the dialog in every case.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

class RetryDialogListener implements DialogInterface.OnClickListener{
    final InviteFriendsFragment owner;
    final String label;
    final int errorCode;

    RetryDialogListener(InviteFriendsFragment fragment, String label, int errorCode){
        owner = fragment;
        this.label = label;
        this.errorCode = errorCode;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Matching the localized label lets one listener serve every dialog button; any other
        // label or error code just closes the dialog.
        if (label.equals(owner.getResources().getString(R.string.retry))) {
            // 263 repeats the search request, 264 repeats the invite request
            if (errorCode == 263) {
                owner.requestSearch();
            } else if (errorCode == 264) {
                owner.requestInvites(owner.pendingFriends);
            }
        }
        dialogInterface.cancel();
    }
}
