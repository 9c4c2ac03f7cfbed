package com.calvoro.fantasycricket.classes;

import android.app.Dialog;
import android.view.View;

/**
 * "Never" on the team prompt: stores 2 (skip without asking) and skips Google+.
 */
class GooglePlusNeverListener implements View.OnClickListener {

    final ShareManager owner;

    final Dialog dialog;

    GooglePlusNeverListener(ShareManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.settings.setPostOnGooglePlus(2);
        owner.googlePlusShareEnabled = false;
        dialog.dismiss();
        owner.shareOnTwitter("shareTeam");
    }
}
