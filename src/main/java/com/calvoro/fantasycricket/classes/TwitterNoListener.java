/*
 * Clears the owner's Twitter flag, closes the prompt and resumes sharing, leaving the stored
 * post-on-Twitter setting unchanged.
 */
package com.calvoro.fantasycricket.classes;

import android.app.Dialog;
import android.view.View;

/**
 * "No" on the team prompt: skips Twitter this time.
 */
class TwitterNoListener implements View.OnClickListener {

    final ShareManager owner;

    final Dialog dialog;

    TwitterNoListener(ShareManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cleared before continueShare is called, so the flag is already false when sharing
        // resumes.
        owner.twitterShareEnabled = false;
        dialog.dismiss();
        owner.continueShare();
    }
}
