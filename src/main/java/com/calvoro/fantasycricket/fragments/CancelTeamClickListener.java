/*
 * Cancel button handler for CreateTeamFragment. It removes the fragment from its parent's child
 * fragment manager, hides the keyboard using the cancel button's token, and signals the host with
 * onTeamCreated(true).
 */
package com.calvoro.fantasycricket.fragments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CancelTeamClickListener implements View.OnClickListener {
    final CreateTeamFragment owner;

    CancelTeamClickListener(CreateTeamFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view){
        InputMethodManager imm =
                (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state.
        owner.getParentFragment().getChildFragmentManager().beginTransaction().remove(owner).commitAllowingStateLoss();
        imm.hideSoftInputFromWindow(owner.cancelButton.getWindowToken(), 0);
        owner.listener.onTeamCreated(true);
    }
}
