/*
 * Follows the phone slide-in of the user-team container started by animateUserTeam. The container
 * becomes visible as the slide starts. At the end, only for a newly built fragment, it commits
 * userTeamFragment into the container under the tag frag_UserTeam and closes the loading dialog.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class UserTeamSlideInListener implements AnimationListener{

	final  MatchResultFragment2 fragment;
	final  boolean show;
	UserTeamSlideInListener(MatchResultFragment2 fragment,boolean show) {
		this.fragment = fragment;
		this.show = show;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		fragment.userTeamContainer.setVisibility(View.VISIBLE);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (show) {
			fragment.getChildFragmentManager().beginTransaction().replace(fragment.userTeamContainer.getId(), fragment.userTeamFragment, "frag_UserTeam").commit();
			if (fragment.loadingDialog!=null&&fragment.loadingDialog.isShowing()) {
				fragment.loadingDialog.dismiss();
			}
		}
	}

}
