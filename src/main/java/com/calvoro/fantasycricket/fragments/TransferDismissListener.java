/*
 * Dialog button handler that dismisses the dialog, then has its ManageTeamFragment call
 * openBudgetFragment with "transfer".
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class TransferDismissListener implements DialogInterface.OnClickListener {
  final ManageTeamFragment owner;
  TransferDismissListener(ManageTeamFragment o) {owner=o;}

    @Override
    public void onClick(DialogInterface dialog, int which) 
    {
      dialog.dismiss();
      owner.openBudgetFragment("transfer");
    }
  }
