/*
 * Closes the blank-message alert raised by SendClickListener; cancelling the dialog is its only
 * effect on screen.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class DismissBlankDialogListener
  implements android.content.DialogInterface.OnClickListener
{

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }

  DismissBlankDialogListener(SendClickListener sendclicklistener)
  {
    listener = sendclicklistener;
  }

  final SendClickListener listener;
}
