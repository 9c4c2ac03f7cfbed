/*
 * First stage of the step-1 hand hint. It shows the player and slides demoLayout from the player's
 * left margin to targetX over 1500 ms. A PlayerAnimatorListener is attached to post the next
 * stage.
 */
package com.calvoro.fantasycricket.fragments;

import android.animation.ObjectAnimator;
import android.view.View;

class PlayerAnimationRunnable implements Runnable
{
    final ManageTeamDemoFragment demo;

    PlayerAnimationRunnable(ManageTeamDemoFragment demoFragment)
    {
        demo =demoFragment;
    }

    @Override
    public void run()
    {
        demo.playerImage.setVisibility(View.VISIBLE);
        // Stored on the fragment so stopAnimations can remove its listener and cancel it.
        demo.playerAnimator = ObjectAnimator.ofFloat(demo.demoLayout, "x", demo.playerLayoutParams.leftMargin, demo.targetX);
        demo.playerAnimator.setDuration(1500);
        demo.playerAnimator.addListener(new PlayerAnimatorListener(this));
        demo.playerAnimator.start();

    }
}
