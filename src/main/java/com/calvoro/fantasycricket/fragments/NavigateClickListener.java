/*
 * Back navigation for BlockedUsersFragment: in landscape it is removed from its parent fragment's
 * child manager, otherwise the activity's back stack is popped at once.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {
	final BlockedUsersFragment fragment;

	NavigateClickListener(BlockedUsersFragment blockeduserfragment) {
		fragment = blockeduserfragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.isLandscape)
			fragment.getParentFragment().getChildFragmentManager().beginTransaction().remove(fragment).commit();
		else
			fragment.getActivity().getSupportFragmentManager().popBackStackImmediate();
	}
}
