/*
 * Close handler for PlayerInfoFragment in narrow mode. It removes that fragment through its
 * parent's child fragment manager, so the fragment must be nested inside a parent fragment, then
 * sets the home header to View Stats.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class ViewStatsClickListener implements View.OnClickListener {

	final PlayerInfoFragment layout;

	ViewStatsClickListener(PlayerInfoFragment layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {

		// remove this fragment
		layout.getParentFragment().getChildFragmentManager().beginTransaction().remove(layout)
				.commit();

		((FC_HomeActivity) layout.getActivity()).setHeaderTitle("View Stats", 0);
	}

}
