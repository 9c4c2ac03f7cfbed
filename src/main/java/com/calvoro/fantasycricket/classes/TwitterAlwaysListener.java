package com.calvoro.fantasycricket.classes;

import android.app.Dialog;
import android.view.View;

/**
 * "Always" on the team prompt: stores 0 (post without asking) and posts this team on Twitter.
 */
class TwitterAlwaysListener implements View.OnClickListener {

    final ShareManager owner;

    final Dialog dialog;

    TwitterAlwaysListener(ShareManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.settings.setPostOnTwitter(0);
        owner.twitterShareEnabled = true;
        dialog.dismiss();
        owner.continueShare();
        owner.trackShare(2, 3);
    }
}
