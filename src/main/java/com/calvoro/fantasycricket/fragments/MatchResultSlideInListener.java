package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.view.animation.Animation;

/**
 * The view is made visible as the slide starts, so it is seen while it slides in.
 */
class MatchResultSlideInListener implements Animation.AnimationListener {

    final MatchResultFragment2 fragment;

    MatchResultSlideInListener(MatchResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.userTeamLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }
}
