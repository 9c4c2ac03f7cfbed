/*
 * Dialog button handler that logs the user out through the how-to-play activity; the dialog itself
 * is not dismissed here.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class HowToPlayCancelListener implements DialogInterface.OnClickListener {
    
    final FC_HowToPlayActivity activity;
    
    HowToPlayCancelListener(FC_HowToPlayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.logout();

    }
}
