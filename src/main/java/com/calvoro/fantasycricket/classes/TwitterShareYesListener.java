/*
 * Sets the owner's Twitter flag, dismisses the dialog, resumes sharing and then reports the share
 * through trackShare.
 */
package com.calvoro.fantasycricket.classes;

import android.app.Dialog;
import android.view.View;

/**
 * "Yes" on the app or score prompt: shares on Twitter.
 */
class TwitterShareYesListener implements View.OnClickListener {

    final ShareManager owner;

    final Dialog dialog;

    /**
     * Only compared with "shareApp".
     */
    final String shareType;

    TwitterShareYesListener(ShareManager owner, Dialog dialog, String shareType) {
        this.owner = owner;
        this.dialog = dialog;
        this.shareType = shareType;
    }

    @Override
    public void onClick(View v) {
        owner.twitterShareEnabled = true;
        dialog.dismiss();
        owner.continueShare();
        // "shareApp" is tracked with 1 and any other share type with 3.
        owner.trackShare(shareType.equals("shareApp") ? 1 : 3, 3);
    }
}
