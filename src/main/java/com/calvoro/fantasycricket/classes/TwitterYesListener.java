package com.calvoro.fantasycricket.classes;

import android.app.Dialog;
import android.view.View;

/**
 * "Yes" on the team prompt: posts this team on Twitter; the setting stays "ask".
 */
class TwitterYesListener implements View.OnClickListener {

    final ShareManager owner;

    final Dialog dialog;

    TwitterYesListener(ShareManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.twitterShareEnabled = true;
        dialog.dismiss();
        owner.continueShare();
        owner.trackShare(2, 3);
    }
}
