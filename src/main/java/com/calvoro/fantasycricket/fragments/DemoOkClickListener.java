/*
 * Handles the OK/Next button according to the current step. On step 1 it drops every pending hint
 * stage and jumps to the final step. On step 2 it ends the demo and tells the host through
 * DemoCallback. Each move raises both stepCount and the stored counter, so a relaunch resumes at
 * the same point.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class DemoOkClickListener implements View.OnClickListener
{
    final ManageTeamDemoFragment demo;

    DemoOkClickListener(ManageTeamDemoFragment demo)
    {
        this.demo=demo;
    }

    @Override
    public void onClick(View view)
    {
        if(demo.stepCount==1)
        {
            //Render second screen right at touch of Ok.
            if(demo.playerHandler!=null)
            {
                // Each queued stage is removed so that no hint stage can fire after the final step
                // is showing.
                demo.playerHandler.removeCallbacks(demo.playerRunnable);
            }
            if(demo.arrowHandler!=null)
            {
                demo.arrowHandler.removeCallbacks(demo.arrowRunnable);
            }
            if(demo.handHandler!=null)
            {
                demo.handHandler.removeCallbacks(demo.handRunnable);
            }

            demo.demoLayout.animate().cancel();
            demo.showFinalStep();
            demo.stepCount++;
            // The stored counter moves in step with stepCount, for example from 1 to 2 here.
            demo.incrementPrefCount();
        }
        //Show the manage team actual view
        else if(demo.stepCount==2)
        {

            demo.stepCount++;
            demo.incrementPrefCount();
            demo.cancelAnimations();
            demo.demoLayout.animate().cancel();
            // commitAllowingStateLoss lets the removal go through even after the host saved its
            // state.
            demo.getParentFragment().getChildFragmentManager().beginTransaction().remove(demo).commitAllowingStateLoss();
            demo.callback.setDemoActive(true);
            demo.callback.onDemoComplete();
        }
    }
}
