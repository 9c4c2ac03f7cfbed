package com.calvoro.fantasycricket.activities;

import android.view.View;
import android.view.animation.Animation;

/**
 * The view is hidden only when the slide ends, so it stays on screen while it slides out.
 */
class ListSlideOutAnimationListener implements Animation.AnimationListener {

    final PrivateChatListFragment fragment;

    ListSlideOutAnimationListener(PrivateChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.chatListView.setVisibility(View.GONE);
    }
}
