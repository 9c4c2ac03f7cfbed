package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class NoResponseListener implements DialogInterface.OnClickListener {
  final ManageTeamFragment owner;
  final String answer;
  final int requestCode;
  NoResponseListener(ManageTeamFragment o,String a,int r) {
    owner=o;
    answer=a;
    requestCode=r;
  }

    @Override
    public void onClick(DialogInterface dialog, int which) 
    {
      // Compared with the literal "No", not a string resource; only request 92 acts.
      if (answer.equals("No"))
    	if (requestCode == 92)
    	{
    		// Selection is reset before team management is reopened for teamId.
    		owner.selectedAdapter.resetSelection();
    		owner.manageOpenedProgrammatically(owner.teamId);
    	}
      dialog.cancel();
    }
  }
