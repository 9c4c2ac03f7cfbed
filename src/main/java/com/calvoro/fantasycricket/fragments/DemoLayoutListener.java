/*
 * Small-screen layout listener that keeps sortingLayout's bottom edge at the activity's sorting Y
 * and puts the second arrow at the activity's arrow X.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.ViewTreeObserver;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class DemoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final ManageTeamDemoFragment demo;

    DemoLayoutListener(ManageTeamDemoFragment demoFragment)
    {
        demo =demoFragment;
    }

    @Override
    public void onGlobalLayout()
    {

        // Needs the measured height, so this runs after layout; the listener stays registered and
        // repeats on every pass.
        demo.sortingLayout.setY(((FC_HomeActivity) demo.context).getSortingY()-demo.sortingLayout.getHeight());
        demo.sortArrowImage2.setX(((FC_HomeActivity)demo.context).getArrowX());
    }
}
