/*
 * Handles Previous on the final step. It steps back once in memory and in preferences, then
 * replays the hand hint, which animates only if the step is then 1.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class PreviousDemoClickListener implements View.OnClickListener
{
    final ManageTeamDemoFragment demo;

    PreviousDemoClickListener(ManageTeamDemoFragment demoFragment)
    {
        demo =demoFragment;
    }

    @Override
    public void onClick(View view)
    {
        demo.stepCount--;
        demo.decrementPrefCount();
        demo.demoLayout.animate().cancel();
        demo.showHintStep();
    }
}
