/*
 * Makes the chat container visible as soon as its slide-in animation starts, so the animation is
 * seen from its first frame; the end and repeat events do nothing.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;
import android.view.animation.Animation;

class SlideInAnimationListener implements Animation.AnimationListener{

    final PrivateChatListFragment fragment;

    SlideInAnimationListener(PrivateChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.chatContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
