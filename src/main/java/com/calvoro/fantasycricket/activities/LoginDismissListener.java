/*
 * Dialog button handler for the login screen. The login fragment is read from the activity at
 * click time, and committing after the activity has saved its instance state throws
 * IllegalStateException.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class LoginDismissListener implements DialogInterface.OnClickListener {
    
    final FC_LoginActivity activity;

    /**
     * @param activity
     */
    LoginDismissListener(FC_LoginActivity activity) {
        this.activity = activity;
    }

    /*
     * Dismiss the dialog and remove the login fragment
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.getSupportFragmentManager().beginTransaction().remove(activity.loginFragment).commit();
    }
}
