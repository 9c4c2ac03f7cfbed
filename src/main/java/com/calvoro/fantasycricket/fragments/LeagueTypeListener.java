/*
 * Reacts to the public/private league radio group by recording the checked button id in
 * selectedIndex, which the create and search handlers read later. It shows the password field only
 * for a private league.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.widget.RadioGroup;

import com.calvoro.fantasycricket.R;

class LeagueTypeListener implements RadioGroup.OnCheckedChangeListener {
    final PublicLeagueFragment league;

    LeagueTypeListener(PublicLeagueFragment league) {
        this.league = league;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        league.selectedIndex = group.getCheckedRadioButtonId();

        if (league.selectedIndex == R.id.publicLeague) {
            // For a public league the soft keyboard is hidden along with the password field.
            PublicLeagueFragment.hideKeyboard(league.getActivity());
            league.leaguePasswordEdit.setVisibility(View.GONE);
        } else if (league.selectedIndex == R.id.privateLeague) {
            league.leaguePasswordEdit.setVisibility(View.VISIBLE);
        }
    }
}
