/*
 * Closes the alert PostCommentCallback shows when saving a comment fails; it only cancels the
 * dialog, with no resend.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class DismissPostErrorListener
  implements android.content.DialogInterface.OnClickListener
{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
		    dialog.cancel();
		}

		DismissPostErrorListener(PostCommentCallback postcommentcallback)
		{
		    callback = postcommentcallback;
		}

    final PostCommentCallback callback;

}
