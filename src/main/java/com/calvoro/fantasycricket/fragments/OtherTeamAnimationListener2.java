/*
 * Shows another user's team inside the LeaderboardFragment. helpFrame becomes visible as the
 * animation starts, and when the animation ends otherUserTeamFragment replaces the frame's content
 * under the tag frag_OtherUserTeam.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.view.animation.Animation;

class OtherTeamAnimationListener2 implements Animation.AnimationListener {
	final LeaderboardFragment owner;

	OtherTeamAnimationListener2(LeaderboardFragment leaderboardFragment) {
		owner = leaderboardFragment;
	}

	/**
	 * commitAllowingStateLoss lets the replace go through even after state is saved, but the
	 * change may then be lost on restore.
	 */
	public void onAnimationEnd(Animation arg0) {
		// Show other user's team in the frame
		owner.getChildFragmentManager().beginTransaction().replace(owner.helpFrame.getId(), owner.otherUserTeamFragment, "frag_OtherUserTeam").commitAllowingStateLoss();
	}

	public void onAnimationRepeat(Animation arg0) {
	}

	public void onAnimationStart(Animation arg0) {
		owner.helpFrame.setVisibility(View.VISIBLE);
	}
}
