/*
 * Handles "Share" by calling onShare on the owning activity, which must implement ShareCallback,
 * then marks the app rated.
 */
package com.calvoro.fantasycricket.classes;

import android.content.DialogInterface;

class ShareListener implements DialogInterface.OnClickListener {
    final RateAppDialog owner;

    ShareListener(RateAppDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ShareCallback) owner.activity).onShare();
        owner.markRated();
    }
}
