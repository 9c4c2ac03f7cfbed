/*
 * Settings dialog button handler that cancels the dialog and, for request code 32, also ends name
 * editing.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;
import android.view.View;

class NameEditDialogListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    /**
     * Code of the dialog box
     */
    final int requestCode;

    NameEditDialogListener(SettingsFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The shown name is restored from the stored real name, the edit field is hidden, and the
        // button is reset to Edit, so the next click starts a new edit.
        if (requestCode == 32) {
            fragment.usernameText.setText(fragment.userSession.getRealName());
            fragment.realNameEdit.setVisibility(View.GONE);
            fragment.editProfileButton.setText("Edit");
        }
        dialog.cancel();
    }
}
