package com.calvoro.fantasycricket.fragments;

import android.view.View;

class PrizeImageLoadCallback implements com.c.a.m {

    final PrizeFragment owner;

    PrizeImageLoadCallback(PrizeFragment owner__) {
        owner = owner__;
    }

    @Override
    public void a() {
        // Hides the spinner; b() leaves it as it is.
        owner.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void b() {
    }
}
