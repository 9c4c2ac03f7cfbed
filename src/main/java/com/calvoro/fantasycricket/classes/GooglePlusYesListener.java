package com.calvoro.fantasycricket.classes;

import android.app.Dialog;
import android.view.View;

/**
 * "Yes" on the team prompt: posts this team on Google+; the setting stays "ask".
 */
class GooglePlusYesListener implements View.OnClickListener {

    final ShareManager owner;

    final Dialog dialog;

    GooglePlusYesListener(ShareManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.googlePlusShareEnabled = true;
        dialog.dismiss();
        owner.shareOnTwitter("shareTeam");
        owner.trackShare(2, 2);
    }
}
