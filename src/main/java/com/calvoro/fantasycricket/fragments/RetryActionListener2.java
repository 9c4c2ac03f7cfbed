/*
 * Positive-button handler for the public league retry dialog. It re-runs a request only when its
 * button text equals the retry string, and the request depends on errorCode. For 95 it repeats
 * createLeague with the current form values, for 97 it repeats a join, and for 242 it refetches
 * the public leagues. Any other code does nothing, and the dialog is cancelled in every case.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

class RetryActionListener2 implements DialogInterface.OnClickListener {
    final PublicLeagueFragment league;
    final String buttonText;
    final int errorCode;

    RetryActionListener2(PublicLeagueFragment league, String buttonText, int errorCode) {
        this.league = league;
        this.buttonText = buttonText;
        this.errorCode = errorCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (buttonText.equals(league.getResources().getString(R.string.retry))) {
            if (errorCode == 95) {
                league.createLeague(league.leagueNameEdit.getText().toString().trim(),
                        league.leaguePasswordEdit.getText().toString().trim(), league.tournament.getTournamentId(),
                        league.visibility);
            } else if (errorCode == 97) {
                // With a stored leagueId, the join is retried through requestLeagueJoin with the
                // saved name, input and code. Without one, it is rebuilt from the name and
                // password fields.
                if (league.leagueId != null) {
                    league.requestLeagueJoin(league.leagueName, league.leagueNameInput, league.leagueCode, league.leagueId);
                } else {
                    league.joinLeague(league.leagueNameEdit.getText().toString().trim(),
                            league.leaguePasswordEdit.getText().toString().trim(), league.tournament.getTournamentId(),
                            league.visibility);
                }
            } else if (errorCode == 242) {
                league.fetchPublicLeagues(league.tournamentId);
            }
        }
        // Cancelling sits outside the checks, so the dialog closes whether or not anything was
        // retried.
        dialog.cancel();
    }
}
