package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class ApplyChangesListener implements DialogInterface.OnClickListener {
  final ManageTeamFragment owner;
  ApplyChangesListener(ManageTeamFragment o) {owner=o;}

    @Override
    public void onClick(DialogInterface dialog, int which) 
    {
      // The draft is cleared first; the dialog is dismissed afterwards.
      owner.clearDraft();
      dialog.dismiss();
    }
  }
