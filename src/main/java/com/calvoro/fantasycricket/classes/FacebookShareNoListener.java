/*
 * Answers the app and score prompts. It keeps their shareType so that the Google+ step that
 * follows handles the same share. It clears facebookShareEnabled and changes no stored setting.
 */
package com.calvoro.fantasycricket.classes;

import android.app.Dialog;
import android.view.View;

/**
 * "No" on the app or score prompt: skips Facebook.
 */
class FacebookShareNoListener implements View.OnClickListener {

    final ShareManager owner;

    final Dialog dialog;

    final String shareType;

    FacebookShareNoListener(ShareManager owner, Dialog dialog, String shareType) {
        this.owner = owner;
        this.dialog = dialog;
        this.shareType = shareType;
    }

    @Override
    public void onClick(View v) {
        owner.facebookShareEnabled = false;
        dialog.dismiss();
        // The chain moves on to Google+ even after a No.
        owner.shareOnGooglePlus(shareType);
    }
}
