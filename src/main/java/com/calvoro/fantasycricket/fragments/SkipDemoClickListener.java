/*
 * Handles Skip during the hand hint. It ends the demo the same way finishDemo does: it raises the
 * step and stored counter, stops every hint stage, removes the fragment and tells the host the
 * demo is complete.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class SkipDemoClickListener implements View.OnClickListener
{
    final ManageTeamDemoFragment demo;

    SkipDemoClickListener(ManageTeamDemoFragment demo)
    {
        this.demo=demo;
    }

    @Override
    public void onClick(View view)
    {
        if(demo.stepCount==1)
        {
            // The extra increment moves the stored counter past the final step, for example from 1
            // to 3.
            demo.incrementPrefCount();
        }
        demo.stepCount++;
        demo.incrementPrefCount();
        demo.demoLayout.setVisibility(View.GONE);
        demo.cancelAnimations();
        demo.getParentFragment().getChildFragmentManager().beginTransaction().remove(demo).commitAllowingStateLoss();
        demo.callback.setDemoActive(true);
        demo.callback.onDemoComplete();
    }
}
