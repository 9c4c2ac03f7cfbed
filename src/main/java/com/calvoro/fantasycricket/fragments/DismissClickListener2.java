/*
 * Dialog button handler for the blocked-users screen that cancels the dialog it belongs to,
 * whatever button index it receives.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

/**
 * Click listener that cancels the dialog.
 */
class DismissClickListener2 implements DialogInterface.OnClickListener {

    final BlockedUsersFragment dialogOwner;

    DismissClickListener2(BlockedUsersFragment dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
