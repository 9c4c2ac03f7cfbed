/*
 * Click handler that removes its owning PlayerStatsFragment from the parent fragment's child
 * fragment manager, then calls onVisibilityChanged(true) on the owner's host.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class BudgetButtonClickListener implements View.OnClickListener {
    final PlayerStatsFragment owner;
    BudgetButtonClickListener(PlayerStatsFragment playerStatsFragment) {
        owner = playerStatsFragment;
    }

    @Override
    public void onClick(View view) {
        owner.getParentFragment().getChildFragmentManager().beginTransaction().remove(owner).commitAllowingStateLoss();
        owner.host.onVisibilityChanged(true);
    }

}
