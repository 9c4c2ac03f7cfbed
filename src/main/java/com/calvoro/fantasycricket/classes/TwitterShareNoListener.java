/*
 * Clears the owner's Twitter flag, dismisses the dialog and resumes the owner's share flow; unlike
 * the yes button, it stores nothing and reports no share.
 */
package com.calvoro.fantasycricket.classes;

import android.app.Dialog;
import android.view.View;

/**
 * "No" on the app or score prompt: skips Twitter.
 */
class TwitterShareNoListener implements View.OnClickListener {

    final ShareManager owner;

    final Dialog dialog;

    TwitterShareNoListener(ShareManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.twitterShareEnabled = false;
        dialog.dismiss();
        owner.continueShare();
    }
}
