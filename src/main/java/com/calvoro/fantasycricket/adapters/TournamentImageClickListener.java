/*
 * Handles a tap on a tournament row's large prize image by calling
 * FC_HomeActivity.onTournamentClick with 0, the row position and 0; the position is fixed when the
 * row is bound.
 */
package com.calvoro.fantasycricket.adapters;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class TournamentImageClickListener implements View.OnClickListener {
    final TournamentAdapter adapter;
    final int position;

    TournamentImageClickListener(TournamentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((FC_HomeActivity)this.adapter.context).onTournamentClick(0, this.position, 0);
    }
}
