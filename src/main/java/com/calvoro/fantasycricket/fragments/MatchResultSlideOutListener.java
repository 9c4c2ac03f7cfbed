package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.view.animation.Animation;

/**
 * The view is hidden only when the slide ends, so it stays on screen while it slides out.
 */
class MatchResultSlideOutListener implements Animation.AnimationListener {

    final MatchResultFragment2 fragment;

    MatchResultSlideOutListener(MatchResultFragment2 fragment) {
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
        fragment.userTeamLayout.setVisibility(View.GONE);
    }
}
