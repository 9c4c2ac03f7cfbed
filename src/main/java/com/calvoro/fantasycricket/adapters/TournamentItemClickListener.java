/*
 * Handles a tap on a whole tournament row by calling FC_HomeActivity.onTournamentClick with 1, the
 * row position and 0; the adapter's context must be that activity.
 */
package com.calvoro.fantasycricket.adapters;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class TournamentItemClickListener implements View.OnClickListener {
    final TournamentAdapter adapter;
    final int position;

    TournamentItemClickListener(TournamentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((FC_HomeActivity)this.adapter.context).onTournamentClick(1, this.position, 0);
    }
}
