/*
 * Closes the error alert CommentsLoadCallback shows when paging older comments fails; it only
 * cancels the dialog.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class DismissErrorDialogListener
  implements android.content.DialogInterface.OnClickListener
{

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }

  DismissErrorDialogListener(CommentsLoadCallback commentsloadcallback)
  {
    callback = commentsloadcallback;
  }

  final CommentsLoadCallback callback;
}
