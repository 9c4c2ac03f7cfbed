/*
 * Handles a tap on a tournament row's third prize thumbnail: loads that tournament's third prize
 * image into the row's large prize view through the adapter's shared loader, then calls
 * FC_HomeActivity.onTournamentClick with 2, the row position and 3.
 */
package com.calvoro.fantasycricket.adapters;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class PrizeThreeClickListener implements View.OnClickListener {
    final TournamentAdapter adapter;
    final TournamentViewHolder holder;
    final int position;

    PrizeThreeClickListener(TournamentAdapter adapter, TournamentViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // prize three is selected, show prize three image
        this.adapter.prizeImageLoader.loadImage(this.holder.prizeImage, (this.adapter.tournaments.get(this.position)).getPrizeThree());
        ((FC_HomeActivity)this.adapter.context).onTournamentClick(2, this.position, 3);
    }
}
