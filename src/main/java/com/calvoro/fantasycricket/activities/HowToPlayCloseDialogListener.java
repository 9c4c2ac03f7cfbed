/*
 * Dialog button handler that cancels its dialog, which also fires any cancel listener set on it,
 * and does nothing else.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class HowToPlayCloseDialogListener implements DialogInterface.OnClickListener {
    
    final FC_HowToPlayActivity activity;
    
    HowToPlayCloseDialogListener(FC_HowToPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
