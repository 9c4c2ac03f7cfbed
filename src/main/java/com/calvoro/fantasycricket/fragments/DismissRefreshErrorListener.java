/*
 * Closes the alert RefreshCommentsCallback shows when a refresh fails; it only cancels the dialog
 * and does not restart polling.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class DismissRefreshErrorListener
  implements android.content.DialogInterface.OnClickListener
{

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }

  DismissRefreshErrorListener(RefreshCommentsCallback refreshcommentscallback)
  {
    callback = refreshcommentscallback;
  }

  final RefreshCommentsCallback callback;
}
