package com.calvoro.fantasycricket.classes;

import android.app.Dialog;
import android.view.View;

/**
 * "Always" on the team prompt: stores 0 (post without asking) and posts this team on Facebook.
 */
class FacebookAlwaysListener implements View.OnClickListener {

    final ShareManager owner;

    final Dialog dialog;

    FacebookAlwaysListener(ShareManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.settings.setPostOnFacebook(0);
        owner.facebookShareEnabled = true;
        dialog.dismiss();
        owner.shareOnGooglePlus("shareTeam");
        owner.trackShare(2, 1);
    }
}
