/*
 * Animation callbacks for hiding the league panel. isSliding is true for the animation's duration.
 * When the animation ends, the child league fragment is removed and its container hidden.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener {
    final PublicLeagueFragment league;

    HideViewAnimationListener(PublicLeagueFragment league) {
        this.league = league;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        league.isSliding = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // commitAllowingStateLoss lets the removal go through even if the end callback fires after
        // the fragment's state has been saved.
        league.getChildFragmentManager().beginTransaction()
                .remove(league.leagueFragment)
                .commitAllowingStateLoss();

        league.leagueContainer.setVisibility(View.GONE);
        league.isSliding = false;
    }
}
