/*
 * Animation that moves a SlideHolder's offset from startValue to endValue, easing out with a
 * decelerating curve; on each frame it sets the interpolated offset and requests a redraw.
 */
package com.calvoro.fantasycricket.classes;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

class SlideAnimation extends Animation {

    final SlideHolder holder;

    private float startValue;
    private float endValue;

    public SlideAnimation(SlideHolder holder, float startValue, float endValue, float speed) {
        this.holder = holder;
        this.startValue = startValue;
        this.endValue = endValue;
        setInterpolator(new DecelerateInterpolator());
        // Duration is distance divided by speed, e.g. 0 to 300 at speed 0.6 lasts 500 ms.
        setDuration((long) (Math.abs(this.endValue - this.startValue) / speed));
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        float val = startValue + (endValue - startValue) * interpolatedTime;
        holder.setOffset((int) val);
        holder.postInvalidate();
    }

}
