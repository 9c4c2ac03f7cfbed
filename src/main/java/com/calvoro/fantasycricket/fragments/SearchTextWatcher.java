/*
 * Filters the player list as the user types in the stats search box. After each edit it runs the
 * fragment's name matching on the current text and puts the result into the adapter. When no
 * player matches, it shows a message.
 */
package com.calvoro.fantasycricket.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.model.FC_StatsModel;

import java.util.ArrayList;
import java.util.List;

class SearchTextWatcher implements TextWatcher {
    final ViewStatsFragment fragment;

    SearchTextWatcher(ViewStatsFragment viewstatsFragment) {
        fragment = viewstatsFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // No filtering happens while the fragment has no player list.
        if (fragment.players != null) {
            List<FC_StatsModel> filteredStats = new ArrayList<FC_StatsModel>();
            // Reads the text from the search box rather than from s; both hold the text after the
            // edit.
            filteredStats.addAll(fragment.filterPlayers(fragment.players, fragment.searchInput.getText().toString()));
            if (filteredStats.size() == 0) {
            	fragment.messageText.setVisibility(View.VISIBLE);
            	fragment.messageText.setText(fragment.getResources().getString(R.string.player_search_msg));
            } else {
            	fragment.messageText.setVisibility(View.INVISIBLE);
            }
            fragment.adapter.setStats(filteredStats);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
