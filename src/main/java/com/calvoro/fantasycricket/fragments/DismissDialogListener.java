/*
 * Closes its dialog through cancel() for any button index, so any cancel handling on the dialog
 * runs and the fragment itself is left unchanged.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
    final InviteFriendsFragment owner;

    DismissDialogListener(InviteFriendsFragment fragment){
        owner = fragment;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
