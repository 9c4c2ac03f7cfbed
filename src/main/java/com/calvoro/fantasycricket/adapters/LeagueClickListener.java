/*
 * Handles a tap on a league row by recording an analytics event through the adapter's context and
 * then asking the home activity to open the league at the stored position, passing its id, name
 * and type.
 */
package com.calvoro.fantasycricket.adapters;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.classes.AnalyticsEvents;
import com.calvoro.fantasycricket.model.FC_LeagueMaster;

class LeagueClickListener implements View.OnClickListener {

    final LeagueAdapter adapter;
    final int position;

    LeagueClickListener(LeagueAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new AnalyticsEvents(adapter.context).trackInviteFriend();
        // The position is read from the adapter's list at tap time; a context that is not the home
        // activity throws here, and the exception is only printed.
        try {
            ((FC_HomeActivity) adapter.context).openLeague(((FC_LeagueMaster) adapter.leagues.get(position)).getLeagueId(), ((FC_LeagueMaster) adapter.leagues.get(position)).getLeagueName(), ((FC_LeagueMaster) adapter.leagues.get(position)).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
