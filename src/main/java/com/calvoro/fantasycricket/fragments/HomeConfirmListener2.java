/*
 * Confirmation handler: dismisses the dialog, sets the fragment's forcedSignup, disables team
 * creation on the FC_HomeActivity context, then opens its tournament screen with 3, the fragment's
 * tournament and true.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class HomeConfirmListener2 implements DialogInterface.OnClickListener {
    final ManageTeamFragment owner;
    HomeConfirmListener2(ManageTeamFragment o) {owner=o;}

    @Override
    public void onClick(DialogInterface dialog, int whichButton) 
    {
        dialog.dismiss();
    
       owner.forcedSignup = true;
       ((FC_HomeActivity)owner.context).setCreateTeamEnabled(false);
       ((FC_HomeActivity)owner.context).openTournamentScreen(3, owner.tournament, true, null);
    }
    }
