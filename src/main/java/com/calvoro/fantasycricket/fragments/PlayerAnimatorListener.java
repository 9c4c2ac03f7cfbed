/*
 * Listens to the player slide. When the slide ends while the demo is still on step 1, it posts
 * ArrowAnimationRunnable 100 ms later. The handler and runnable are kept on the fragment so
 * stopAnimations and DemoOkClickListener can remove them. Start, repeat and cancel events are
 * ignored.
 */
package com.calvoro.fantasycricket.fragments;

import android.animation.Animator;
import android.os.Handler;

class PlayerAnimatorListener implements Animator.AnimatorListener
{
    final PlayerAnimationRunnable playerTask;

    PlayerAnimatorListener(PlayerAnimationRunnable playerTask)
    {
        this.playerTask=playerTask;
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        playerTask.demo.arrowHandler =new Handler();
        playerTask.demo.arrowRunnable=new Thread(new ArrowAnimationRunnable(this));
        // If the step changed during the slide, the chain stops here.
        if(playerTask.demo.stepCount ==1) {

            playerTask.demo.arrowHandler.postDelayed(playerTask.demo.arrowRunnable, 100);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {
    }
}
