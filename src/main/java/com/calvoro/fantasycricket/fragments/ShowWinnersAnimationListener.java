package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.view.animation.Animation;

/**
 * The view is made visible as the slide starts, so it is seen while it slides in.
 */
class ShowWinnersAnimationListener implements Animation.AnimationListener {

    final LeaderboardWinnerFragment fragment;

    ShowWinnersAnimationListener(LeaderboardWinnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.winnersLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }
}
