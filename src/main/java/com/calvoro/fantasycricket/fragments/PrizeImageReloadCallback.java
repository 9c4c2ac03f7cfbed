package com.calvoro.fantasycricket.fragments;

import android.view.View;

/**
 * Callback for image loading
 */
class PrizeImageReloadCallback implements com.c.a.m {
    final PrizeFragment owner;

    PrizeImageReloadCallback(PrizeFragment owner__) {
        owner = owner__;
    }

    @Override
    public void a() {
        // Used by updatePrize; the spinner stays in whatever state the earlier load left it.
        owner.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void b() {
    }
}
