/*
 * Dialog button handler that dismisses the dialog, then asks its ManageTeamFragment to open the
 * budget screen with "budget".
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class BudgetDismissListener implements DialogInterface.OnClickListener {
  final ManageTeamFragment owner;
  BudgetDismissListener(ManageTeamFragment o) {owner=o;}

    @Override
    public void onClick(DialogInterface dialog, int which) 
    {
      dialog.dismiss();
      owner.openBudgetFragment("budget");
    }
  }
