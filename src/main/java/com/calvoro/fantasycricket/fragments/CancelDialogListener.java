/*
 * Dialog button handler that cancels its dialog whichever button was pressed, leaving the owning
 * fragment's state untouched.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{
    final InviteFriendsFragment owner;

    CancelDialogListener(InviteFriendsFragment fragment){
        owner = fragment;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
