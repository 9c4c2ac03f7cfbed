/*
 * Handles the Show button of the congratulations dialog by opening the tournament in
 * FC_HomeActivity. If the helper's context already is that activity, openTournament is called on
 * it directly; otherwise a new FC_HomeActivity is started with the tournament id and type as
 * extras, and the intent is also stored in the helper's intent field.
 */
package com.calvoro.fantasycricket.classes;

import android.content.DialogInterface;
import android.content.Intent;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class CongratsShowListener implements DialogInterface.OnClickListener {
    final String tournamentId;
    final DialogHelper helper;

    CongratsShowListener(DialogHelper helper, String tournamentId) {
        this.helper = helper;
        this.tournamentId = tournamentId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The in-place path passes "top20Users". The new-activity path below sends Type
        // "top20Users".
        if (helper.context instanceof FC_HomeActivity) {
            ((FC_HomeActivity) helper.context).openTournament(tournamentId, "top20Users");
        } else {
            helper.intent = new Intent(helper.context, FC_HomeActivity.class);
            helper.intent.putExtra("tournamentId", tournamentId);
            helper.intent.putExtra("Type", "top20Users");
            helper.context.startActivity(helper.intent);
        }
    }
}
