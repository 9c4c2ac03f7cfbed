/*
 * Clears facebookShareEnabled for this share only and leaves the stored Facebook setting
 * untouched. It then closes the prompt and hands the team share on to the Google+ step.
 */
package com.calvoro.fantasycricket.classes;

import android.app.Dialog;
import android.view.View;

/**
 * "No" on the team prompt: skips Facebook this time.
 */
class FacebookNoListener implements View.OnClickListener {

    final ShareManager owner;

    final Dialog dialog;

    FacebookNoListener(ShareManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.facebookShareEnabled = false;
        dialog.dismiss();
        // Unlike the Yes and Always listeners, this one makes no trackShare call.
        owner.shareOnGooglePlus("shareTeam");
    }
}
