/*
 * Resets the LeagueFragment's public-league search by emptying the search box, hiding the search
 * message, and showing the full public league list scrolled back to the top.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
	final LeagueFragment owner;

	ClearSearchClickListener(LeagueFragment leagueFragment) {
		owner = leagueFragment;
	}

	public void onClick(View v) {
		owner.searchInput.setText("");
		owner.searchMessageView.setVisibility(View.GONE);
		// Check if any public leagues are available
		if (owner.publicLeagues.isEmpty()) {
			owner.publicLeagueMessageView.setVisibility(View.VISIBLE);
		}
		owner.publicLeagueAdapter.setLeagues(owner.publicLeagues);
		owner.publicLeagueListView.setSelection(0);
	}
}
