/*
 * Closes the stats panel by removing the fragment through its parent fragment's child fragment
 * manager, so it must be nested in another fragment, then resets the activity header title.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class StatsCloseListener implements View.OnClickListener {
    final PlayerStatsFragment2 fragment;

    StatsCloseListener(PlayerStatsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getParentFragment().getChildFragmentManager().beginTransaction().remove(fragment).commit();
        ((FC_HomeActivity)fragment.getActivity()).setHeaderTitle("View Stats", 0);
    }
}
