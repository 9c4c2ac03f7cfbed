package com.calvoro.fantasycricket.activities;

import android.view.View;
import android.view.animation.Animation;

/**
 * The view is made visible as the slide starts, so it is seen while it slides in.
 */
class ListSlideInAnimationListener implements Animation.AnimationListener {

    final PrivateChatListFragment fragment;

    ListSlideInAnimationListener(PrivateChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.chatListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }
}
