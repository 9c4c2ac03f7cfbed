/*
 * Forwards a tap on a public league's join button to the adapter, passing the name and id of the
 * league at the row position captured when the row was bound.
 */
package com.calvoro.fantasycricket.adapters;

import android.view.View;

class JoinLeagueClickListener implements View.OnClickListener {

    final int position;
    final LeagueListAdapter2 adapter;

    // constructor
    JoinLeagueClickListener(LeagueListAdapter2 listAdapter, int pos) {
        adapter = listAdapter;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        // pressing Join Public Leagues > public leagues list
        adapter.joinLeague(adapter.leagues.get(position).getLeagueName(), adapter.leagues
                .get(position).getLeagueId());
    }
}
