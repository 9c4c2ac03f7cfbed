/*
 * Animation that grows a settings view from zero toward the given height.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

class SettingsExpandAnimation extends Animation {
    final FC_SettingsActivity activity;
    final View view;
    final int height;

    SettingsExpandAnimation(FC_SettingsActivity activity, View view, int height) {
        this.activity = activity;
        this.view = view;
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // During the animation the height is height * time, so with height 200, time 0.5 gives
        // 100. At time 1 it becomes WRAP_CONTENT, so the view takes the size of its content.
        view.getLayoutParams().height = interpolatedTime == 1
                ? LinearLayout.LayoutParams.WRAP_CONTENT
                : (int) (height * interpolatedTime);
        view.requestLayout();
    }

    /**
     * Returning true marks this animation as one that changes the view's bounds.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
