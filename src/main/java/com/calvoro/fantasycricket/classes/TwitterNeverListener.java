package com.calvoro.fantasycricket.classes;

import android.app.Dialog;
import android.view.View;

/**
 * "Never" on the team prompt: stores 2 (skip without asking) and skips Twitter.
 */
class TwitterNeverListener implements View.OnClickListener {

    final ShareManager owner;

    final Dialog dialog;

    TwitterNeverListener(ShareManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.settings.setPostOnTwitter(2);
        owner.twitterShareEnabled = false;
        dialog.dismiss();
        owner.continueShare();
    }
}
