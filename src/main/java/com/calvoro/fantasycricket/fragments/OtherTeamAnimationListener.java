package com.calvoro.fantasycricket.fragments;

import android.view.animation.Animation;

class OtherTeamAnimationListener implements android.view.animation.Animation.AnimationListener {
    final LeaderboardWinnerFragment fragment;

    OtherTeamAnimationListener(LeaderboardWinnerFragment leaderboardwinnerfragment) {
        fragment = leaderboardwinnerfragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.l().a().b(fragment.winnersFrame.getId(), fragment.otherUserTeamFragment, "frag_OtherUserTeam").a((String) null).b();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.winnersFrame.setVisibility(0);
    }
}
