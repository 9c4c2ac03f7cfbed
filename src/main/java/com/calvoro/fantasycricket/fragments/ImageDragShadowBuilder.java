/*
 * Drag shadow that draws an ImageView's drawable at a fixed width and height rather than the
 * view's own size; the view passed in must be an ImageView or the constructor throws.
 */
package com.calvoro.fantasycricket.fragments;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

class ImageDragShadowBuilder extends View.DragShadowBuilder {
	    private final Drawable drawable;
	    final int height;
	    final int width;

	    public ImageDragShadowBuilder(View v,int heightRef,int widthRef) {
	        super(v);
	        ImageView item = (ImageView) v;
	        height = heightRef;
	        width = widthRef;
	        drawable = item.getDrawable();
	    }

	    @Override
	    public void onProvideShadowMetrics(Point size, Point touch) {
	        drawable.setBounds(0, 0, width, height);
	        size.set(width, height);
	        // The touch point is bottom centre, so the shadow sits above the finger: width 100,
	        // height 80 gives touch (50, 80).
	        touch.set(width / 2, height);
	    }

	    @Override
	    public void onDrawShadow(Canvas canvas) {
	        drawable.draw(canvas);
	    }
	}
