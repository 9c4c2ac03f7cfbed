package com.calvoro.fantasycricket.fragments;

import android.view.View;

/**
 * Click handler for the close button set up in PrizeFragment.
 */
class PrizeCloseListener implements View.OnClickListener {

    final PrizeFragment owner;

    PrizeCloseListener(PrizeFragment owner__) {
        owner = owner__;
    }

    @Override
    public void onClick(View v) {
        // pops the back stack of the hosting activity
        owner.getParentFragment().getChildFragmentManager().popBackStack();
    }
}
