/*
 * Animation that shrinks a settings view from the given height to zero and hides it at the end.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class SettingsCollapseAnimation extends Animation {
    final FC_SettingsActivity activity;
    final View view;
    final int height;

    SettingsCollapseAnimation(FC_SettingsActivity activity, View view, int height) {
        this.activity = activity;
        this.view = view;
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At the final frame the view is set to GONE rather than given height 0. Before that the
        // height falls in a straight line: with height 200, time 0.25 gives 200 - 50 = 150.
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            view.getLayoutParams().height = height - (int) (height * interpolatedTime);
            view.requestLayout();
        }
    }

    /**
     * Returning true tells the framework that this animation changes the view's bounds.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
