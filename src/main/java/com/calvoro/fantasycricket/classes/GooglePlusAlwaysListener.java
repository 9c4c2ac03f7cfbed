package com.calvoro.fantasycricket.classes;

import android.app.Dialog;
import android.view.View;

/**
 * "Always" on the team prompt: stores 0 (post without asking) and posts this team on Google+.
 */
class GooglePlusAlwaysListener implements View.OnClickListener {

    final ShareManager owner;

    final Dialog dialog;

    GooglePlusAlwaysListener(ShareManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.settings.setPostOnGooglePlus(0);
        owner.googlePlusShareEnabled = true;
        dialog.dismiss();
        owner.shareOnTwitter("shareTeam");
        owner.trackShare(2, 2);
    }
}
