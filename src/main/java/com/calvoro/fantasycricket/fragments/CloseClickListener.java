/*
 * Handles the close icon on the fixtures screen. It turns the home activity's action bar back on
 * and removes the fixtures fragment through its parent fragment's child fragment manager.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class CloseClickListener implements View.OnClickListener
{
    final FixturesFragment fixturesFragment;

    CloseClickListener(FixturesFragment fixturesFragment)
    {
        this.fixturesFragment=fixturesFragment;
    }

    @Override
    public void onClick(View v)
    {
        ((FC_HomeActivity)fixturesFragment.context).setActionBarEnabled(true);
        // Uses plain commit, so this throws an IllegalStateException if the click comes after the
        // state was saved.
        fixturesFragment.getParentFragment().getChildFragmentManager().beginTransaction().remove(fixturesFragment).commit();
    }
}
