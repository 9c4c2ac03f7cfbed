/*
 * Reacts to a tap on a row of the stats fragment's player list by tracking an analytics event and
 * loading that player's details. On tablets, where list and details share the screen, it loads
 * both stats and info, but only when the tapped player differs from the current one. On phones it
 * shows the loading dialog and requests only the player info.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.calvoro.fantasycricket.classes.AnalyticsEvents;

class PlayerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ViewStatsFragment fragment;

    PlayerItemClickListener(ViewStatsFragment viewstatsFragment) {
        fragment = viewstatsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.isTablet) {
            // A repeat tap on the player already shown sends no duplicate requests or analytics
            // events.
            if (!fragment.adapter.getStats(position).getPlayerId().equals(fragment.playerId)) {
                fragment.playerId = fragment.adapter.getStats(position).getPlayerId();

                AnalyticsEvents analyticsEvents = new AnalyticsEvents(fragment.context);
                analyticsEvents.trackStatsDetailedView();
                analyticsEvents.trackStatsDetailedInfo();

                //Open PlayerStats for the current tournamentId and selected playerId
                fragment.openPlayerStats(fragment.tournamentId, fragment.playerId);

                //Open PlayerInfo for the current tournamentId and the given player
                fragment.fetchPlayerInfo(fragment.adapter.getStats(position).getPlayerId(), fragment.tournamentId);
            }
        } else {
            AnalyticsEvents analyticsEvents = new AnalyticsEvents(fragment.context);
            analyticsEvents.trackStatsDetailedInfo();

            if (fragment.loadingDialog != null && !fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.show();
            }
            //Open PlayerInfo for the current tournamentId and the given player
            fragment.fetchPlayerInfo(fragment.adapter.getStats(position).getPlayerId(), fragment.tournamentId);
        }
    }
}
