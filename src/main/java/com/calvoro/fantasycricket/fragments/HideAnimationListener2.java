/*
 * Tracks a hide animation for MatchResultFragment. The owner's animating flag is set when the
 * animation starts. When it ends, the fragment container is hidden and the flag is cleared, so the
 * container stays visible for the whole animation.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener2 implements Animation.AnimationListener {
    final MatchResultFragment owner;
    HideAnimationListener2(MatchResultFragment matchResultFragment) {
        owner = matchResultFragment;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        owner.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.fragmentContainer.setVisibility(View.GONE);
        owner.animating = false;
    }
}
