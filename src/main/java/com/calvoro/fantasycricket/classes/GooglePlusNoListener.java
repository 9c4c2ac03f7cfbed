/*
 * Clears googlePlusShareEnabled for this share only and leaves the stored Google+ setting
 * untouched. It then closes the prompt and hands the team share on to the Twitter step.
 */
package com.calvoro.fantasycricket.classes;

import android.app.Dialog;
import android.view.View;

/**
 * "No" on the team prompt: skips Google+ this time.
 */
class GooglePlusNoListener implements View.OnClickListener {

    final ShareManager owner;

    final Dialog dialog;

    GooglePlusNoListener(ShareManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.googlePlusShareEnabled = false;
        dialog.dismiss();
        // Unlike the Yes and Always listeners, this one makes no trackShare call.
        owner.shareOnTwitter("shareTeam");
    }
}
