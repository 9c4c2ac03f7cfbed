/*
 * Dialog button handler that first dismisses the clicked dialog and then asks the home activity to
 * log the user out.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class DismissAndResetListener implements DialogInterface.OnClickListener {
    final FC_HomeActivity homeActivity;

    DismissAndResetListener(FC_HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        this.homeActivity.logoutUser();
    }
}
