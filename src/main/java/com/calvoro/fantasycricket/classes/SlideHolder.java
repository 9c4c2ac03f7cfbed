package com.calvoro.fantasycricket.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Side-menu container. Its first child is the menu panel, its second the screen's content, which
 * slides right by the menu's width to uncover the menu. mode is 0 while the menu is hidden, 1
 * while it slides and 2 while it is shown.
 */
public class SlideHolder extends FrameLayout {

    /**
     * Slide speed in pixels per millisecond.
     */
    private static final float SPEED = 0.6f;

    int offset;
    int mode;
    View menuView;
    private View contentView;
    private boolean allowInterceptTouch = true;
    private boolean dragging;
    private float edgeDownX = -1;
    Runnable pendingRunnable;

    public SlideHolder(Context context) {
        super(context);
    }

    public SlideHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menuView = getChildAt(0);
        contentView = getChildAt(1);
        menuView.setVisibility(View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The hidden menu is measured too, so its width is known before it first opens.
        if (menuView.getVisibility() == View.GONE) {
            measureChildWithMargins(menuView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    /**
     * Moves the content to offset at once, so a touch finds the menu under it without a draw pass.
     */
    void setOffset(int offset) {
        this.offset = offset;
        contentView.setTranslationX(offset);
    }

    private int getMenuWidth() {
        return menuView.getMeasuredWidth();
    }

    public void setAllowInterceptTouch(boolean allow) {
        allowInterceptTouch = allow;
    }

    /**
     * Slides the menu in. Returns true: the menu is open or opening.
     */
    public boolean open() {
        if (mode == 2) {
            return true;
        }
        if (getMenuWidth() == 0) {
            openImmediately();
            return true;
        }
        menuView.setVisibility(View.VISIBLE);
        startSlide(getMenuWidth(), new ShowPanelRunnable(this));
        return true;
    }

    /**
     * Slides the menu out. Returns false: the menu is closed or closing.
     */
    public boolean close() {
        if (mode == 0) {
            return false;
        }
        startSlide(0, new HidePanelRunnable(this));
        return false;
    }

    /**
     * Opens a closed menu and closes an open one; returns whether it is now open.
     */
    public boolean toggle() {
        return mode == 2 ? close() : open();
    }

    public void openImmediately() {
        if (deferred(new OpenImmediatelyRunnable(this))) {
            return;
        }
        release();
        setOffset(getMenuWidth());
        new ShowPanelRunnable(this).run();
    }

    public void closeImmediately() {
        if (deferred(new CloseImmediatelyRunnable(this))) {
            return;
        }
        release();
        setOffset(0);
        new HidePanelRunnable(this).run();
    }

    public void toggleImmediately() {
        if (deferred(new ToggleImmediatelyRunnable(this))) {
            return;
        }
        if (mode == 2) {
            closeImmediately();
        } else {
            openImmediately();
        }
    }

    /**
     * Before the first measure pass the menu's width is unknown: the call is posted to run once
     * more after it.
     */
    private boolean deferred(Runnable retry) {
        if (getMenuWidth() == 0 && (pendingRunnable == null || pendingRunnable.getClass() != retry.getClass())) {
            postPending(retry, 0);
            return true;
        }
        return false;
    }

    /**
     * Stops a running slide and drops a pending one; called when the screen is destroyed.
     */
    public void release() {
        clearAnimation();
        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }

    private void postPending(Runnable runnable, long delay) {
        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
        }
        pendingRunnable = runnable;
        postDelayed(runnable, delay);
    }

    /**
     * Animates the content to endOffset; when the slide's time is up, the offset is set to its end
     * and onEnd shows or hides the menu.
     */
    private void startSlide(final int endOffset, final Runnable onEnd) {
        mode = 1;
        SlideAnimation animation = new SlideAnimation(this, offset, endOffset, SPEED);
        startAnimation(animation);
        postPending(new SlideEndRunnable(this, endOffset, onEnd), animation.getDuration());
    }

    /**
     * With interception allowed, a drag that starts at the left edge pulls the closed menu out once
     * the finger has moved past the touch slop; a tap there still reaches the view under it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            edgeDownX = allowInterceptTouch && mode == 0
                    && ev.getX() < getResources().getDisplayMetrics().density * 20 ? ev.getX() : -1;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && edgeDownX >= 0
                && ev.getX() - edgeDownX > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return edgeDownX >= 0;
            case MotionEvent.ACTION_MOVE:
                if (onInterceptTouchEvent(ev)) {
                    menuView.setVisibility(View.VISIBLE);
                    setOffset((int) Math.max(0, Math.min(ev.getX(), getMenuWidth())));
                }
                return edgeDownX >= 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset > getMenuWidth() / 2) {
                        startSlide(getMenuWidth(), new ShowPanelRunnable(this));
                    } else {
                        startSlide(0, new HidePanelRunnable(this));
                    }
                    return true;
                }
        }
        return false;
    }
}
