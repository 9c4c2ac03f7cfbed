/*
 * Makes the public league layout visible as soon as its animation starts, so the layout is on
 * screen while it animates in. The repeat and end callbacks do nothing.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.view.animation.Animation;

class ShowViewAnimationListener implements Animation.AnimationListener {
    final PublicLeagueFragment league;

    ShowViewAnimationListener(PublicLeagueFragment league) {
        this.league = league;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        league.publicLeagueLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
