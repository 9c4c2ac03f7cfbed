/*
 * Resets the public league search by emptying the search field and hiding the search message. It
 * then shows the top public leagues again, scrolled to the first row.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class ClearSearchClickListener2 implements View.OnClickListener {
    final PublicLeagueFragment league;

    ClearSearchClickListener2(PublicLeagueFragment league) {
        this.league = league;
    }

    @Override
    public void onClick(View v) {
        league.searchEdit.setText("");
        league.searchMessage.setVisibility(View.GONE);

        // The empty-list message is only ever turned on here. If top leagues exist, its visibility
        // is left as it was.
        if (league.topPublicLeagues.isEmpty()) {
            league.publicLeagueMessage.setVisibility(View.VISIBLE);
        }

        league.leagueAdapter.setLeagues(league.topPublicLeagues);
        league.leagueListView.setSelection(0);
    }
}
