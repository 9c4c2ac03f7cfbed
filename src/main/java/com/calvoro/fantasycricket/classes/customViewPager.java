package com.calvoro.fantasycricket.classes;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off. Both constructors start with swiping enabled.
 */
public class customViewPager extends ViewPager {


    private boolean swipeEnabled;

    public customViewPager(Context context) {
        super(context);
        swipeEnabled = true;
    }

    // this is used for inflating the view from XML
    public customViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeEnabled = true;
    }


    public void setSwipeable(boolean enabled)
    {
        this.swipeEnabled = enabled;
    }

    /**
     * When disabled, this never intercepts, so child views keep receiving their touch events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Swiping between pages only while it is enabled
        if(swipeEnabled)
            return super.onInterceptTouchEvent(arg0);
        else
            return false;
    }

    /**
     * When disabled, the event is reported as not consumed, so it passes back to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        // Swiping between pages only while it is enabled
        if(swipeEnabled)
            return super.onTouchEvent(arg0);
        else
            return false;
    }
}
