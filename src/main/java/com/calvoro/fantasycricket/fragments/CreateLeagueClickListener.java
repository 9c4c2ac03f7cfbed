/*
 * Button handler that turns the checked league-type radio button into a visibility string. It
 * passes that string, the trimmed name, the trimmed password and the current tournament id to the
 * fragment's joinLeague.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

import com.calvoro.fantasycricket.R;

class CreateLeagueClickListener implements View.OnClickListener {
    final PublicLeagueFragment league;

    CreateLeagueClickListener(PublicLeagueFragment league) {
        this.league = league;
    }

    @Override
    public void onClick(View v) {
        // If neither radio id matches, visibility keeps the value the fragment already held.
        if (league.selectedIndex == R.id.privateLeague) {
            league.visibility = "private";
        } else if (league.selectedIndex == R.id.publicLeague) {
            league.visibility = "public";
        }

        league.joinLeague(league.leagueNameEdit.getText().toString().trim(),
                league.leaguePasswordEdit.getText().toString().trim(), league.tournament.getTournamentId(),
                league.visibility);
    }
}
