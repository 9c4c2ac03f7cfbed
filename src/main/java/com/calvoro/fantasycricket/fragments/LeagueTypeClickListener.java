/*
 * Submits the league form. It shows the owner's progress dialog if it exists and is hidden, maps
 * the selected control id to a private or public type, then calls joinLeague with the trimmed name
 * and password.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

import com.calvoro.fantasycricket.R;

/**
 * Shows the progress dialog and submits the league with the selected public/private type.
 */
class LeagueTypeClickListener implements View.OnClickListener {

    final LeagueFragment owner;

    LeagueTypeClickListener(LeagueFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The empty first branch leaves a dialog that is already showing alone; with a null
        // dialog, neither branch does anything.
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            // dialog already shown
        } else if (owner.progressDialog != null) {
            owner.progressDialog.show();
        }

        // If requestCode matches neither id, leagueType keeps whatever value it held before.
        if (owner.requestCode == R.id.privateLeague) {
            owner.leagueType = "private";
        } else if (owner.requestCode == R.id.publicLeague) {
            owner.leagueType = "public";
        }

        owner.joinLeague(
                owner.leagueNameInput.getText().toString().trim(),
                owner.leaguePasswordInput.getText().toString().trim(),
                owner.tournamentId,
                owner.leagueType);
    }
}
