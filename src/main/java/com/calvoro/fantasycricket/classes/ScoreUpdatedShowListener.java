/*
 * Handles the Show button of the score updated dialog by opening the tournament in FC_HomeActivity
 * with type "updatesInLeaderBoard".
 */
package com.calvoro.fantasycricket.classes;

import android.content.DialogInterface;
import android.content.Intent;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class ScoreUpdatedShowListener implements DialogInterface.OnClickListener {
    final String tournamentId;
    final DialogHelper helper;

    ScoreUpdatedShowListener(DialogHelper helper, String tournamentId) {
        this.helper = helper;
        this.tournamentId = tournamentId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With FC_HomeActivity as the helper's context the tournament opens in place; otherwise a
        // new FC_HomeActivity is started with id and type extras, and the intent is kept on the
        // helper.
        if (helper.context instanceof FC_HomeActivity) {
            ((FC_HomeActivity) helper.context).openTournament(tournamentId, "updatesInLeaderBoard");
        } else {
            helper.intent = new Intent(helper.context, FC_HomeActivity.class);
            helper.intent.putExtra("tournamentId", tournamentId);
            helper.intent.putExtra("Type", "updatesInLeaderBoard");
            helper.context.startActivity(helper.intent);
        }
    }
}
