/*
 * Opens the team of the leaderboard entry at index 2 from the winners view. It builds an
 * OtherUserTeamFragment for that user, starts the fragment's other-team animation, hides the
 * leaderboard menu and chat button, and records an analytics screen view.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.model.FC_LeaderBoardResultModel;

class OpenOtherTeamListener implements View.OnClickListener {
    final LeaderboardWinnerFragment fragment;

    OpenOtherTeamListener(LeaderboardWinnerFragment leaderboardwinnerfragment) {
        fragment = leaderboardwinnerfragment;
    }

    @Override
    public void onClick(View view) {
        // With two or fewer results there is no entry at index 2, so the tap does nothing.
        if (fragment.leaderboardResults.size() > 2) {
            // Assigned before animateToOtherTeam is called, because OtherTeamAnimationListener
            // commits whatever this field holds when its animation ends; the rank is passed as a
            // string.
            fragment.otherUserTeamFragment = OtherUserTeamFragment.newInstance(fragment.tournament.getTournamentId(), ((FC_LeaderBoardResultModel)fragment.leaderboardResults.get(2)).getUserId(), String.valueOf(((FC_LeaderBoardResultModel)fragment.leaderboardResults.get(2)).getRank()), ((FC_LeaderBoardResultModel)fragment.leaderboardResults.get(2)).getScore());
            fragment.animateToOtherTeam();
            ((FC_HomeActivity)fragment.context).setLeaderboardMenuVisible(false, false);
            ((FC_HomeActivity)fragment.getActivity()).setChatButtonVisible(false);
            String s = fragment.defaultLeagueId;
            String s1;
            // The analytics dimension is "default" when the fragment's league id equals the
            // tournament's default league, otherwise "private".
            if (s.equals(fragment.tournament.getDefaultLeague()))
                s1 = "default";
            else
                s1 = "private";
            fragment.analytics.trackScreenWithDimensions("Other User's Team Screen", fragment.tournament.getTournamentId(), null, s1, fragment.tournament.getShortName());
        }
    }
}
