/*
 * Handles the Change button of the team change dialog by opening the tournament in FC_HomeActivity
 * with type "preMatchAlert".
 */
package com.calvoro.fantasycricket.classes;

import android.content.DialogInterface;
import android.content.Intent;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class PreMatchAlertListener implements DialogInterface.OnClickListener {
    final String tournamentId;
    final DialogHelper helper;

    PreMatchAlertListener(DialogHelper helper, String tournamentId) {
        this.helper = helper;
        this.tournamentId = tournamentId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If the dialog was built on FC_HomeActivity itself the tournament opens in place;
        // otherwise a new FC_HomeActivity is started with the id and type as extras, and the
        // intent is kept on the helper.
        if (helper.context instanceof FC_HomeActivity) {
            ((FC_HomeActivity) helper.context).openTournament(tournamentId, "preMatchAlert");
        } else {
            helper.intent = new Intent(helper.context, FC_HomeActivity.class);
            helper.intent.putExtra("tournamentId", tournamentId);
            helper.intent.putExtra("Type", "preMatchAlert");
            helper.context.startActivity(helper.intent);
        }
    }
}
