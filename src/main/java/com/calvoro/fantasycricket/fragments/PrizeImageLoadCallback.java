package com.calvoro.fantasycricket.fragments;

import android.view.View;

class PrizeImageLoadCallback implements com.squareup.picasso.Callback {

    final PrizeFragment owner;

    PrizeImageLoadCallback(PrizeFragment owner__) {
        owner = owner__;
    }

    @Override
    public void onSuccess() {
        // Hides the spinner; onError() leaves it as it is.
        owner.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
    }
}
