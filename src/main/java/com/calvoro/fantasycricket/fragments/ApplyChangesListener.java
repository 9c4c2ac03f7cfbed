package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class ApplyChangesListener implements DialogInterface.OnClickListener {
  final ManageTeamFragment owner;
  ApplyChangesListener(ManageTeamFragment o) {owner=o;}

    @Override
    public void onClick(DialogInterface dialog, int which) 
    {
      // "Continue": the saved draft is applied first; the dialog is dismissed afterwards.
      owner.restoreDraft();
      dialog.dismiss();
    }
  }
