package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class HomeConfirmListener implements DialogInterface.OnClickListener {
    final ManageTeamFragment owner;
    HomeConfirmListener(ManageTeamFragment o) {owner=o;}

    @Override
    public void onClick(DialogInterface dialog, int whichButton) 
    {
    dialog.dismiss();
    
    // Set before switching tabs; context must be an FC_HomeActivity or both casts throw.
    owner.forcedSignup = true;
    ((FC_HomeActivity)owner.context).setCreateTeamEnabled(false);
    ((FC_HomeActivity)owner.context).openTournamentScreen(3, owner.tournament, true, null);
    }
    }
