/*
 * Click handler that removes its TeamHelpFragment through the parent's child fragment manager,
 * allowing state loss, then reports true to the host's onHelpVisibilityChanged.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class HelpCloseListener2 implements  View.OnClickListener{
		final TeamHelpFragment owner;
		HelpCloseListener2(TeamHelpFragment o) {owner=o;}
		  public void onClick(View v) {

		    owner.getParentFragment().getChildFragmentManager().beginTransaction().remove(owner).commitAllowingStateLoss();
			owner.host.onHelpVisibilityChanged(true);
		  }
		}
