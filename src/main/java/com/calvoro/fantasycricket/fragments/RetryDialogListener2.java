/*
 * Button handler for leaderboard error dialogs. When the button's label is the retry string and
 * errorCode is 241, it fetches the leaderboard again for defaultLeagueId and
 * leaderboardTournamentId. In every case it then cancels the dialog.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

class RetryDialogListener2 implements android.content.DialogInterface.OnClickListener {
    final int errorCode;
    final LeaderboardWinnerFragment fragment;
    final String label;

    RetryDialogListener2(LeaderboardWinnerFragment leaderboardwinnerfragment, String s, int i) {
        fragment = leaderboardwinnerfragment;
        label = s;
        errorCode = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The label is compared with the current resource text, so any other label only closes the
        // dialog.
        if (label.equals(fragment.getResources().getString(R.string.retry))) {
            if (errorCode == 241)
                fragment.fetchLeaderboard(fragment.defaultLeagueId, fragment.leaderboardTournamentId);
        }
        dialog.cancel();
    }
}
