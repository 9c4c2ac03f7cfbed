/*
 * Shows the winners frame when the animation starts. When it ends, it replaces the frame's content
 * with otherUserTeamFragment under tag frag_OtherUserTeam on the child back stack.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.animation.Animation;

class OtherTeamAnimationListener implements android.view.animation.Animation.AnimationListener {
    final LeaderboardWinnerFragment fragment;

    OtherTeamAnimationListener(LeaderboardWinnerFragment leaderboardwinnerfragment) {
        fragment = leaderboardwinnerfragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The back-stack entry lets HideAnimationListener undo this with popBackStackImmediate.
        // commitAllowingStateLoss keeps the commit from throwing if state was already saved when
        // the animation ends.
        fragment.getChildFragmentManager().beginTransaction().replace(fragment.winnersFrame.getId(), fragment.otherUserTeamFragment, "frag_OtherUserTeam").addToBackStack((String) null).commitAllowingStateLoss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.winnersFrame.setVisibility(0);
    }
}
