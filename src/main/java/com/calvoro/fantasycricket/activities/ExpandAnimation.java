/*
 * Animates a view's height from zero up to a target value. At interpolated time 0.5 with a 200 px
 * target the height is 100 px.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {
	final View view;
	final int originalHeight;
	final SettingsFragment settingsFragment;

	ExpandAnimation(SettingsFragment settingsFragment,
			View paramView, int i) {
		this.settingsFragment = settingsFragment;
		view = paramView;
		originalHeight = i;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// On the final frame the height becomes WRAP_CONTENT rather than the fixed target, so the
		// view can still resize if its content changes later.
		view.getLayoutParams().height = interpolatedTime == 1? android.view.ViewGroup.LayoutParams.WRAP_CONTENT
				: (int) (originalHeight * interpolatedTime);
		view.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
