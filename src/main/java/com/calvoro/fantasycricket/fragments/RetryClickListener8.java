/*
 * Retry-dialog button for ViewStatsFragment that re-runs the request selected by requestCode.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class RetryClickListener8 implements DialogInterface.OnClickListener {
    final ViewStatsFragment owner;
    final String label;
    final int requestCode;

    RetryClickListener8(ViewStatsFragment owner, String label, int requestCode)
    {
        this.owner = owner;
        this.label = label;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(final DialogInterface dialog, int id) {
        // With the retry label, code 111 refetches players and code 151 asks FC_HomeActivity for
        // player stats. With any other label, only code 211 acts, refetching player info. Every
        // click then cancels the dialog.
        if (label.equals(owner.getResources().getString(R.string.retry))){
            if(requestCode == 111)
                owner.fetchPlayers();
            else if(requestCode == 151)
                ((FC_HomeActivity)owner.context).fetchPlayerStats(owner.tournamentId,owner.playerId);
        }
        else if(requestCode == 211)
            owner.fetchPlayerInfo(owner.playerId,owner.tournamentId);
        dialog.cancel();
    }
}
