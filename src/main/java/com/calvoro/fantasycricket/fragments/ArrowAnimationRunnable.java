/*
 * Replays the return half of the step-1 hand hint. It is posted by PlayerAnimatorListener once the
 * player has slid to targetX. It shows the settings pane, hides the hand and player, and slides
 * demoLayout back to the player's left margin. It then schedules HideHandRunnable, which restarts
 * the loop.
 */
package com.calvoro.fantasycricket.fragments;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class ArrowAnimationRunnable implements Runnable
{
    final PlayerAnimatorListener playerListener;

    ArrowAnimationRunnable(PlayerAnimatorListener playerListener)
    {
        this.playerListener=playerListener;
    }

    @Override
    public void run()
    {
        // The step is checked again because the user may have left step 1 during the 100 ms delay
        // before this ran.
        if(playerListener.playerTask.demo.stepCount ==1)
        {
            ((FC_HomeActivity)playerListener.playerTask.demo.context).showSettingsPane();
            playerListener.playerTask.demo.handImage.setVisibility(View.INVISIBLE);
            playerListener.playerTask.demo.playerImage.setVisibility(View.INVISIBLE);
            // Kept on the fragment so stopAnimations can drop its listeners and cancel it.
            playerListener.playerTask.demo.returnAnimator=ObjectAnimator.ofFloat(playerListener.playerTask.demo.demoLayout,"x",playerListener.playerTask.demo.targetX, playerListener.playerTask.demo.playerLayoutParams.leftMargin);
            playerListener.playerTask.demo.returnAnimator.start();

            playerListener.playerTask.demo.handHandler=new Handler();
            // Stored on the fragment so DemoOkClickListener and stopAnimations can remove it
            // before it fires.
            playerListener.playerTask.demo.handRunnable=new Thread(new HideHandRunnable(this));
            if(playerListener.playerTask.demo.stepCount ==1) {
                playerListener.playerTask.demo.handHandler.postDelayed(playerListener.playerTask.demo.handRunnable, 2500);
            }
        }
    }
}
