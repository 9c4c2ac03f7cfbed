package com.calvoro.fantasycricket.classes;

import android.app.Dialog;
import android.view.View;

/**
 * "Never" on the team prompt: stores 2 (skip without asking) and skips Facebook.
 */
class FacebookNeverListener implements View.OnClickListener {

    final ShareManager owner;

    final Dialog dialog;

    FacebookNeverListener(ShareManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.settings.setPostOnFacebook(2);
        owner.facebookShareEnabled = false;
        dialog.dismiss();
        owner.shareOnGooglePlus("shareTeam");
    }
}
