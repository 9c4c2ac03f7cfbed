/*
 * Final stage of the step-1 hand hint loop, posted 2500 ms after the return slide. While the demo
 * is still on step 1 it hides the settings pane and calls showHandHint to start the next round.
 */
package com.calvoro.fantasycricket.fragments;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class HideHandRunnable implements Runnable
{
    final ArrowAnimationRunnable arrowTask;

    HideHandRunnable(ArrowAnimationRunnable arrowTask)
    {
        this.arrowTask=arrowTask;
    }

    @Override
    public void run()
    {
        if(arrowTask.playerListener.playerTask.demo.stepCount ==1)
        {
            ((FC_HomeActivity)arrowTask.playerListener.playerTask.demo.context).hideSettingsPane();
            arrowTask.playerListener.playerTask.demo.showHandHint();
        }
    }
}
