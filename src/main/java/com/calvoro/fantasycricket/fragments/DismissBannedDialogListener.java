/*
 * Closes the "banned from the chat room" alert raised by SendClickListener; cancelling the dialog
 * is its only effect.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class DismissBannedDialogListener
  implements android.content.DialogInterface.OnClickListener
{

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }

  DismissBannedDialogListener(SendClickListener sendclicklistener)
  {
    listener = sendclicklistener;
  }

  final SendClickListener listener;
}
