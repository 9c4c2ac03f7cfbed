/*
 * Drives the animation that leaves another user's team view. While it runs, the winner fragment's
 * animating flag is set. When it ends, the overlay frame is hidden, the winners layout is shown
 * and the child back stack is popped.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.animation.Animation;

class HideAnimationListener implements android.view.animation.Animation.AnimationListener {
    final LeaderboardWinnerFragment fragment;

    HideAnimationListener(LeaderboardWinnerFragment leaderboardwinnerfragment) {
        fragment = leaderboardwinnerfragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 8 is View.GONE and 0 is View.VISIBLE.
        fragment.winnersFrame.setVisibility(8);
        fragment.winnersLayout.setVisibility(0);
        // Popping at once undoes the replace that OtherTeamAnimationListener put on the back
        // stack, before animating is cleared.
        fragment.getChildFragmentManager().popBackStackImmediate();
        fragment.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.animating = true;
    }
}
