/*
 * Passes the tournament chosen in FixtureListFragment's spinner on to the fragment's
 * filterByTournament.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.widget.AdapterView;

class TournamentSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final FixtureListFragment fragment;

    TournamentSelectedListener(FixtureListFragment fixtureListFragment) {
        fragment = fixtureListFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        // The item's text is either the all-tournaments label or a short name, and
        // filterByTournament compares it with each fixture's short name.
        String itemClicked = parent.getItemAtPosition(pos).toString();
        fragment.filterByTournament(itemClicked);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
