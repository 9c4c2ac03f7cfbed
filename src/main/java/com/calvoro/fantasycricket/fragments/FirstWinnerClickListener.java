/*
 * Opens the team of the first result (index 0) shown on the winners screen. A tap builds an
 * OtherUserTeamFragment from that result, stores it on the owning fragment and starts the slide
 * animation. It then hides the activity's leaderboard menu and chat button and records an
 * analytics screen view.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class FirstWinnerClickListener implements View.OnClickListener {
    final LeaderboardWinnerFragment LeaderboardWinnerFragment;

    FirstWinnerClickListener(LeaderboardWinnerFragment leaderboardWinnerFragment) {
        this.LeaderboardWinnerFragment = leaderboardWinnerFragment;
    }

    @Override
    public void onClick(View v) {
        // The tap does nothing until results exist and the first entry has a user id, so an empty
        // winners list is inert.
        if (LeaderboardWinnerFragment.leaderboardResults.size() > 0 && LeaderboardWinnerFragment.leaderboardResults.get(0).getUserId() != null) {
            // The rank is passed as text, so rank 1 becomes "1".
            LeaderboardWinnerFragment.otherUserTeamFragment = OtherUserTeamFragment.newInstance(LeaderboardWinnerFragment.tournament.getTournamentId(), LeaderboardWinnerFragment.leaderboardResults.get(0).getUserId(), String.valueOf(LeaderboardWinnerFragment.leaderboardResults.get(0).getRank()), LeaderboardWinnerFragment.leaderboardResults.get(0).getScore());
            LeaderboardWinnerFragment.animateToOtherTeam();
            ((FC_HomeActivity) LeaderboardWinnerFragment.context).setLeaderboardMenuVisible(false, false);
            //noinspection ConstantConditions
            ((FC_HomeActivity) LeaderboardWinnerFragment.getActivity()).setChatButtonVisible(false);
            // The league dimension is "default" when the fragment's league equals the tournament's
            // default league, otherwise "private".
            LeaderboardWinnerFragment.analytics.trackScreenWithDimensions("Other User's Team Screen", LeaderboardWinnerFragment.tournament.getTournamentId(), null, LeaderboardWinnerFragment.defaultLeagueId.equals(LeaderboardWinnerFragment.tournament.getDefaultLeague()) ? "default" : "private", LeaderboardWinnerFragment.tournament.getShortName());
        }
    }
}
