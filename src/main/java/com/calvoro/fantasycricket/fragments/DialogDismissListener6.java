/*
 * Another dismiss-only handler for ManageTeamFragment dialogs: any button closes the dialog
 * without cancel callbacks or changes to the fragment.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class DialogDismissListener6 implements DialogInterface.OnClickListener {
  final ManageTeamFragment owner;
  DialogDismissListener6(ManageTeamFragment o) {owner=o;}

    @Override
    public void onClick(DialogInterface dialog, int which) 
    {
      dialog.dismiss();
    }
  }
