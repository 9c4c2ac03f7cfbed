/*
 * Closes the error alert LatestCommentsCallback shows when the first load fails; it only cancels
 * the dialog, with no retry.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class DismissLoadErrorListener
  implements android.content.DialogInterface.OnClickListener
{

 @Override
 public void onClick(DialogInterface dialog, int which)
 {
     dialog.cancel();
 }

 DismissLoadErrorListener(LatestCommentsCallback latestcommentscallback)
 {
     callback = latestcommentscallback;
 }

 final LatestCommentsCallback callback;
}
