/*
 * Handles a tap on a player's stats icon: asks FC_HomeActivity to fetch stats for that player's
 * tournament id and player id, then passes the player's rank and team name to setPlayerDetails.
 * The adapter's context must be an FC_HomeActivity, or the cast fails.
 */
package com.calvoro.fantasycricket.adapters;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class StatsClickListener implements View.OnClickListener {
    final StatsAdapter adapter;
    final int position;

    StatsClickListener(StatsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((FC_HomeActivity)this.adapter.context).fetchPlayerStats((this.adapter.stats.get(this.position)).getTournamentId(),
                                                   (this.adapter.stats.get(this.position)).getPlayerId());
        ((FC_HomeActivity)this.adapter.context).setPlayerDetails((this.adapter.stats.get(this.position)).getPlayerRank(),
                                                   (this.adapter.stats.get(this.position)).getTeamName());
    }
}
