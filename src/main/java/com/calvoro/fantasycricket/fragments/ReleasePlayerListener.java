/*
 * Button handler bound to a ManageTeamFragment whose click ends in the fragment's clearDraft, so
 * the saved squad draft is dropped.
 */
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
      // "Clear": dismisses first, then drops the saved draft.
      owner.clearDraft();
    }
  }
