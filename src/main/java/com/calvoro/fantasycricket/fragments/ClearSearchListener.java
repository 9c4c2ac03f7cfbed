/*
 * Resets the stats fragment's player search: a click empties the search box and puts the
 * unfiltered player list back into the fragment's adapter.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

import com.calvoro.fantasycricket.model.FC_StatsModel;

import java.util.ArrayList;
import java.util.List;

class ClearSearchListener implements View.OnClickListener {
    final ViewStatsFragment fragment;

    ClearSearchListener(ViewStatsFragment viewstatsFragment) {
        fragment = viewstatsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchInput.setText("");
        List<FC_StatsModel> filteredStats = new ArrayList<FC_StatsModel>();
        // Filtering the just-emptied text gives zero queries, so filterPlayers keeps every player.
        filteredStats.addAll(fragment.filterPlayers(fragment.players, fragment.searchInput.getText().toString()));
        fragment.adapter.setStats(filteredStats);
    }
}
