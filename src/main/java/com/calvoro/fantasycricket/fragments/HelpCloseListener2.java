package com.calvoro.fantasycricket.fragments;

import android.view.View;

class HelpCloseListener2 implements  View.OnClickListener{
		final TeamHelpFragment owner;
		HelpCloseListener2(TeamHelpFragment o) {owner=o;}
		  public void onClick(View v) {

		    owner.m().l().a().a(owner).b();
			// The host hears true after the fragment call chain above.
			owner.host.onHelpVisibilityChanged(true);
		  }
		}
