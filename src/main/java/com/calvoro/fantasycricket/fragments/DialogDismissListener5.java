/*
 * Dialog button handler that simply dismisses its ManageTeamFragment dialog; the fragment
 * reference is kept but the click never touches it.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class DialogDismissListener5 implements DialogInterface.OnClickListener {
  final ManageTeamFragment owner;
  DialogDismissListener5(ManageTeamFragment o) {owner=o;}

    @Override
    public void onClick(DialogInterface dialog, int which) 
    {
      dialog.dismiss();
    }
  }
