/*
 * View click handler for the league screen that dismisses one dialog captured at construction,
 * since a View click carries no dialog of its own.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses the given dialog.
 */
class DismissDialogClickListener implements View.OnClickListener {

    final LeagueFragment owner;
    final Dialog dialog;

    DismissDialogClickListener(LeagueFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
