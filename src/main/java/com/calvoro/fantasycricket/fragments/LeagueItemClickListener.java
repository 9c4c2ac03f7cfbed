/*
 * Opens a league's leaderboard when a row in the league list is tapped. It tracks the screen, then
 * asks the host activity for the finished or the running leaderboard of that league.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.classes.AnalyticsEvents;

/**
 * Click listener used to open league leaderboard after tapping on a league item.
 */
class LeagueItemClickListener implements AdapterView.OnItemClickListener {

    final LeagueFragment owner;

    LeagueItemClickListener(LeagueFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, int pos, long id) {

        AnalyticsEvents analyticsEvents = new AnalyticsEvents(owner.context);
        analyticsEvents.trackPrivateLeagueLeaderboardScreen();
        // The row position indexes owner.userLeagues directly, so the adapter's rows must follow
        // that list's order; tournamentFinished decides which leaderboard method is called.
        if (owner.tournamentFinished) {
            ((FC_HomeActivity) owner.context).openFinishedLeagueLeaderboard(owner.tournament, owner.userLeagues.get(pos).getLeagueId());
        } else {
            ((FC_HomeActivity) owner.context).openLeagueLeaderboard(owner.tournament, owner.userLeagues.get(pos).getLeagueId());
        }
    }
}
