/*
 * Follows the back-press slide-out of the user-team container. animating stays true while it runs,
 * so onBackPressed starts nothing new; at the end userTeamLayout is shown and the container
 * hidden.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class UserTeamSlideOutListener  implements AnimationListener{

	final  MatchResultFragment2 fragment;
	UserTeamSlideOutListener(MatchResultFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		fragment.animating = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.userTeamLayout.setVisibility(View.VISIBLE);
		fragment.userTeamContainer.setVisibility(View.GONE);
		fragment.animating = false;
	}

}
