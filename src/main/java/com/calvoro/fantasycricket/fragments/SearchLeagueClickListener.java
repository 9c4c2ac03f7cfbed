/*
 * Button handler that maps the checked league-type radio id to "private" or "public". It calls the
 * fragment's createLeague with the trimmed name, trimmed password, tournament id and that
 * visibility.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

import com.calvoro.fantasycricket.R;

class SearchLeagueClickListener implements View.OnClickListener {
    final PublicLeagueFragment league;

    SearchLeagueClickListener(PublicLeagueFragment league) {
        this.league = league;
    }

    @Override
    public void onClick(View v) {
        // If neither radio id matches, visibility keeps the value the fragment held before.
        if (league.selectedIndex == R.id.privateLeague) {
            league.visibility = "private";
        } else if (league.selectedIndex == R.id.publicLeague) {
            league.visibility = "public";
        }

        league.createLeague(league.leagueNameEdit.getText().toString().trim(),
                league.leaguePasswordEdit.getText().toString().trim(), league.tournament.getTournamentId(),
                league.visibility);
    }
}
