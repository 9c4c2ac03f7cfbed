/*
 * Login dialog handler that behaves like the dismiss handler: the fragment removed is whatever
 * loginFragment holds when pressed, and the commit must happen before the activity saves its
 * state.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class LoginNavigateListener implements DialogInterface.OnClickListener {

    final FC_LoginActivity activity;

    /**
     * @param activity
     */
    LoginNavigateListener(FC_LoginActivity activity) {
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
