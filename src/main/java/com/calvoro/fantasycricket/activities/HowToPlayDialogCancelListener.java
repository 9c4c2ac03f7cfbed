/*
 * Cancel-button handler for dialogs in the how-to-play activity; cancelling rather than dismissing
 * also triggers the dialog's cancel listener, if one is set.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class HowToPlayDialogCancelListener implements DialogInterface.OnClickListener {
    
    final FC_HowToPlayActivity activity;
    
    HowToPlayDialogCancelListener(FC_HowToPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

			/*
			 * Close the dialog if user clicked on cancel.
			 */
        dialog.cancel();
    }
}
