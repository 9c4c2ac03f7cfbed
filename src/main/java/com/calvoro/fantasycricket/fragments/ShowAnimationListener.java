/*
 * Makes MatchResultFragment's match list visible when the animation starts, so the list is shown
 * for the whole animation; repeat and end do nothing.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {
    final MatchResultFragment owner;
    ShowAnimationListener(MatchResultFragment matchResultFragment) {
        owner = matchResultFragment;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        owner.matchListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
