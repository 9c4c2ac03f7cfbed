/*
 * Picasso callback for the reload in updatePrize: a successful load hides the fragment's spinner,
 * and a failed load does nothing, leaving the spinner as it is.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

/**
 * Callback for image loading
 */
class PrizeImageReloadCallback implements com.squareup.picasso.Callback {
    final PrizeFragment owner;

    PrizeImageReloadCallback(PrizeFragment owner__) {
        owner = owner__;
    }

    @Override
    public void onSuccess() {
        owner.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
    }
}
