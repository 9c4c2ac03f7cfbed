package com.calvoro.fantasycricket.classes;

import android.app.Dialog;
import android.view.View;

/**
 * "Yes" on the team prompt: posts this team on Facebook; the setting stays "ask".
 */
class FacebookYesListener implements View.OnClickListener {

    final ShareManager owner;

    final Dialog dialog;

    FacebookYesListener(ShareManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.facebookShareEnabled = true;
        dialog.dismiss();
        owner.shareOnGooglePlus("shareTeam");
        owner.trackShare(2, 1);
    }
}
