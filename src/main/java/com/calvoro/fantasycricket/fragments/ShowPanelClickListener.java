/*
 * Removes the fragment through its parent's child fragment manager, shows the callback's panel
 * again, and, if the fragment was still loading, dismisses the dialog and clears the loading flag.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {

    final BudgetFragment2 owner;

    ShowPanelClickListener(BudgetFragment2 owner__) {
        owner = owner__;
    }

    @Override
    public void onClick(View v) {
        // removes this fragment from the activity
        owner.getParentFragment().getChildFragmentManager().beginTransaction().remove(owner).commitAllowingStateLoss();
        owner.callback.setPanelVisible(true);
        if (owner.loading) {
            owner.callback.dismissDialog();
            owner.setLoading(false);
        }
    }
}
