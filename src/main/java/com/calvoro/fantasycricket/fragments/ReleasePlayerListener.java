package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class ReleasePlayerListener implements DialogInterface.OnClickListener {
  final ManageTeamFragment owner;
  ReleasePlayerListener(ManageTeamFragment o) {
    owner=o;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) 
    {
      dialog.dismiss();
      // Dismisses first, then restores the saved draft.
      owner.restoreDraft();
    }
  }
