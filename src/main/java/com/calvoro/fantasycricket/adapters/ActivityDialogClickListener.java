/*
 * Dialog button listener that, whatever button is pressed, asks the home activity to open the
 * tournament named at construction, tagged "preMatchAlert", and then closes the dialog.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

/**
 * Opens the team of the stored tournament through FC_HomeActivity.openTournament and closes the dialog.
 */
class ActivityDialogClickListener implements DialogInterface.OnClickListener {

    private final FixtureAdapter owner;
    private final String name;

    /**
     * owner.context must be an FC_HomeActivity, or the cast in onClick throws ClassCastException.
     */
    ActivityDialogClickListener(FixtureAdapter owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((FC_HomeActivity)owner.context).openTournament(name, "preMatchAlert");
        dialog.dismiss();
    }
}
