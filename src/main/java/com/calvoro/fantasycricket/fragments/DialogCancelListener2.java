/*
 * Dialog button handler for ManageTeamFragment dialogs that only cancels the dialog, so any
 * attached cancel listener still runs.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnClickListener {
  final ManageTeamFragment owner;
  DialogCancelListener2(ManageTeamFragment o) {owner=o;}

    @Override
    public void onClick(DialogInterface dialog, int whichButton) 
    {
      dialog.cancel();
    }
  }
