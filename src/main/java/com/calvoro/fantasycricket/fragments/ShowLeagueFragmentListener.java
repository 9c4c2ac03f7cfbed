package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation callbacks for showing the league panel. The container becomes visible as the animation
 * starts. When the animation ends, the league fragment is placed in the container under the tag
 * frag_League and the loading dialog, if showing, is dismissed.
 */
class ShowLeagueFragmentListener implements Animation.AnimationListener {
    final PublicLeagueFragment league;

    ShowLeagueFragmentListener(PublicLeagueFragment league) {
        this.league = league;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        league.leagueContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // replace swaps out any fragment already in the container, and commitAllowingStateLoss
        // lets it run even after state has been saved.
        league.getChildFragmentManager().beginTransaction()
                .replace(league.leagueContainer.getId(), league.leagueFragment, "frag_League")
                .commitAllowingStateLoss();

        if (league.loadingDialog != null && league.loadingDialog.isShowing()) {
            league.loadingDialog.dismiss();
        }
    }
}
