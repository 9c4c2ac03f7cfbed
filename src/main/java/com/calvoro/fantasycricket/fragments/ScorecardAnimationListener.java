/*
 * Drives a scorecard panel animation in MatchResultFragment. The fragment container is made
 * visible as soon as the animation starts. When it ends with showScorecard true, the full
 * scorecard fragment replaces the container's content and any loading dialog still showing is
 * dismissed. Otherwise the end does nothing.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.view.animation.Animation;

class ScorecardAnimationListener implements Animation.AnimationListener {
    final MatchResultFragment owner;
    final boolean showScorecard;
    ScorecardAnimationListener(MatchResultFragment matchResultFragment, boolean showSc) {
        owner = matchResultFragment;
        showScorecard = showSc;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.fragmentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (showScorecard) {
            // commitAllowingStateLoss lets the replace go through even if the animation ends after
            // the owner's state was saved.
            owner.getChildFragmentManager().beginTransaction().replace(owner.fragmentContainer.getId(), owner.fullScorecardFragment, "frag_FullScorecard").commitAllowingStateLoss();
            if (owner.loadingDialog != null && owner.loadingDialog.isShowing())
                owner.loadingDialog.dismiss();

        }
    }
}
