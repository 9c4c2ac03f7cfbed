/*
 * Answers the app and score prompts. It keeps their shareType so that the Twitter step that
 * follows handles the same share. It clears googlePlusShareEnabled and changes no stored setting.
 */
package com.calvoro.fantasycricket.classes;

import android.app.Dialog;
import android.view.View;

/**
 * "No" on the app or score prompt: skips Google+.
 */
class GooglePlusShareNoListener implements View.OnClickListener {

    final ShareManager owner;

    final Dialog dialog;

    final String shareType;

    GooglePlusShareNoListener(ShareManager owner, Dialog dialog, String shareType) {
        this.owner = owner;
        this.dialog = dialog;
        this.shareType = shareType;
    }

    @Override
    public void onClick(View v) {
        owner.googlePlusShareEnabled = false;
        dialog.dismiss();
        // The chain moves on to Twitter even after a No.
        owner.shareOnTwitter(shareType);
    }
}
