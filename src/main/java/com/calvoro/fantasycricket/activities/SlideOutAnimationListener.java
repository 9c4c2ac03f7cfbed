/*
 * Tracks the container's slide-out for PrivateChatListFragment.closeChat. animatingOut is set at
 * the start and cleared at the end, after the chat fragment is popped from the child back stack
 * and the container is hidden.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;
import android.view.animation.Animation;

class SlideOutAnimationListener implements Animation.AnimationListener{

    final PrivateChatListFragment fragment;

    SlideOutAnimationListener(PrivateChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.animatingOut = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // popBackStackImmediate runs synchronously, so the chat is already removed when the flag
        // clears.
        fragment.getChildFragmentManager().popBackStackImmediate();
        fragment.chatContainer.setVisibility(View.GONE);
        fragment.animatingOut = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
