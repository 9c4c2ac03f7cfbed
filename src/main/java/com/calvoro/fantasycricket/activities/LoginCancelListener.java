package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

/**
 * Cancel button. cancel() also runs any cancel listener set on the dialog.
 */
class LoginCancelListener implements DialogInterface.OnClickListener {

    final FC_LoginActivity activity;

    /**
     * @param activity
     */
    LoginCancelListener(FC_LoginActivity activity) {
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
