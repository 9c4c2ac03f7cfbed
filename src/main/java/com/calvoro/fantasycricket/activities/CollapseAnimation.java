/*
 * Animates a view's height from a given value down to zero, then hides it. Its height falls
 * linearly with interpolated time: from 200 px, time 0.25 gives 200 - 50 = 150 px.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {
	final int originalHeight;
	final View view;
	final SettingsFragment settingsFragment;

	CollapseAnimation(SettingsFragment settingsFragment,
			View v, int i) {
		this.settingsFragment = settingsFragment;
		view = v;
		originalHeight = i;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// On the last frame the view becomes GONE instead of keeping a zero height, so it takes no
		// space and later layout passes ignore it.
		if (interpolatedTime == 1f) {
			view.setVisibility(View.GONE);
		} else {
			view.getLayoutParams().height = originalHeight - (int) (originalHeight * interpolatedTime);
			view.requestLayout();
		}
	}

	/**
	 * Returning true tells the animation framework that this animation changes the view's layout
	 * bounds.
	 */
	@Override
	public boolean willChangeBounds() {
		return true; 
	}
}
