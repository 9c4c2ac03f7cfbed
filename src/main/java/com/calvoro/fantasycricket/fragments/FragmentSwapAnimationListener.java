/*
 * Finishes an animation on the LeaderboardFragment. noAnimation is true while it runs, and at its
 * end the header is shown again and otherUserTeamFragment is removed from the child fragment
 * manager.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.animation.Animation;

class FragmentSwapAnimationListener implements Animation.AnimationListener {
	final LeaderboardFragment owner;

	FragmentSwapAnimationListener(LeaderboardFragment leaderboardFragment) {
		owner = leaderboardFragment;
	}

	public void onAnimationEnd(Animation arg0) {
		owner.setHeaderVisible(true);
		// Plain commit throws if the fragment state has already been saved, unlike
		// commitAllowingStateLoss.
		owner.getChildFragmentManager().beginTransaction().remove(owner.otherUserTeamFragment).commit();
		owner.noAnimation = false;
	}

	public void onAnimationRepeat(Animation arg0) {
	}

	public void onAnimationStart(Animation arg0) {
		owner.noAnimation = true;
	}
}
