/*
 * Tracks the league-type radio choice on the LeagueFragment. The checked button id is stored in
 * requestCode, and the password field is shown only for a private league.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.widget.RadioGroup;

import com.calvoro.fantasycricket.R;

class LeagueTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final LeagueFragment owner;

	LeagueTypeCheckedListener(LeagueFragment leagueFragment) {
		owner = leagueFragment;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Checks for selected league type
		int id = group.getCheckedRadioButtonId();
		// SubmitLeagueClickListener later maps this id to leagueType. When nothing is checked,
		// getCheckedRadioButtonId returns -1 and neither branch below changes visibility.
		owner.requestCode = id;

		// Show or hide password input
		if (id == R.id.publicLeague) {
			// INVISIBLE hides the field but keeps its space in the layout.
			owner.leaguePasswordInput.setVisibility(View.INVISIBLE);
		} else if (id == R.id.privateLeague) {
			owner.leaguePasswordInput.setVisibility(View.VISIBLE);
		}
	}
}
