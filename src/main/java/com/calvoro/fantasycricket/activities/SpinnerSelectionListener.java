/*
 * Spinner listener that filters the fixtures view by the toString text of the selected item; when
 * nothing is selected, the current filter is left as it is.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final FC_HomeActivity homeActivity;

    SpinnerSelectionListener(FC_HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.homeActivity.fixturesView.filterFixtures(parent.getItemAtPosition(position).toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
