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
    		// The squad is cleared before the user team is fetched again for tournamentId.
    		owner.selectedAdapter.clearSquad();
    		owner.fetchUserTeam(owner.tournamentId);
    	}
      dialog.cancel();
    }
  }
