/*
 * Help overlay fragment: the host activity must implement HelpVisibilityListener or onAttach
 * throws ClassCastException. The close image in the inflated layout gets a HelpCloseListener2,
 * which removes this fragment from its parent's child manager and reports back through host.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvoro.fantasycricket.R;

public class TeamHelpFragment extends Fragment {

  HelpVisibilityListener host;
  
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try
		{
			host=(HelpVisibilityListener)activity;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement Fragment Interface");
		}
	}

	@Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	  {
	    View rootView = inflater.inflate(R.layout.fragment_manageteamhelp,container,false);
	    ((ImageView)rootView.findViewById(R.id.btn_closehelp)).setOnClickListener(new HelpCloseListener2(this));
	    return rootView;
	  }

}
