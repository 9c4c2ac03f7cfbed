/*
 * Cancel-button handler for settings name dialogs; it only cancels the dialog and leaves the edit
 * field and button as they are.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

class NameEditCancelListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    NameEditCancelListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

			/*
             * Close the dialog if user clicked on cancel.
			 */
        dialog.cancel();
    }
}
