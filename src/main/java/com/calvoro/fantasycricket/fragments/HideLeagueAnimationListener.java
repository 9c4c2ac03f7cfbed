package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.view.animation.Animation;

/**
 * The view is hidden only when the slide ends, so it stays on screen while it slides out.
 */
class HideLeagueAnimationListener implements Animation.AnimationListener {

    final PublicLeagueFragment fragment;

    HideLeagueAnimationListener(PublicLeagueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.publicLeagueLayout.setVisibility(View.GONE);
    }
}
