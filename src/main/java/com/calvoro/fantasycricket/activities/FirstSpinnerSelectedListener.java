/*
 * Stores the first spinner's selected position through setPostOnFacebook on the fragment's
 * settings preferences. The raw index is saved, so reordering the spinner entries changes what
 * saved values mean; clearing the selection saves nothing.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;
import android.widget.AdapterView;

class FirstSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

    final SettingsFragment fragment;

    FirstSpinnerSelectedListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        fragment.settingsPrefs.setPostOnFacebook(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
