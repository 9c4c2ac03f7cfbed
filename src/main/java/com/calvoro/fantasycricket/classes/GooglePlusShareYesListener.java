/*
 * Sets googlePlusShareEnabled, closes the prompt, and passes shareType on to the Twitter step. It
 * then records the share with trackShare; its second argument is 2 in the Google+ listeners and 1
 * in the Facebook ones.
 */
package com.calvoro.fantasycricket.classes;

import android.app.Dialog;
import android.view.View;

/**
 * "Yes" on the app or score prompt: shares on Google+.
 */
class GooglePlusShareYesListener implements View.OnClickListener {

    final ShareManager owner;

    final Dialog dialog;

    final String shareType;

    GooglePlusShareYesListener(ShareManager owner, Dialog dialog, String shareType) {
        this.owner = owner;
        this.dialog = dialog;
        this.shareType = shareType;
    }

    @Override
    public void onClick(View v) {
        owner.googlePlusShareEnabled = true;
        dialog.dismiss();
        owner.shareOnTwitter(shareType);
        // "shareApp" gives trackShare(1, 2); any other shareType gives trackShare(3, 2).
        owner.trackShare(shareType.equals("shareApp") ? 1 : 3, 2);
    }
}
