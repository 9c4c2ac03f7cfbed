package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

/**
 * Positive button of a name-change error dialog. It retries only for the retry label together with
 * request code 32.
 */
class NameRetryDialogListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    /**
     * Text written in the positive button
     */
    final String retryText;

    /**
     * code for dialog box
     */
    final int requestCode;

    NameRetryDialogListener(SettingsFragment fragment, String retryText, int requestCode) {
        this.fragment = fragment;
        this.retryText = retryText;
        this.requestCode = requestCode;

    }

    /**
     * The retry sends whatever the editor holds now, so edits made since the failure are included.
     * Any other label or code only closes the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

			/*
             * as soon as the user clicks on positive button if it was a retry
			 * button; and it was previously trying to change the name of the User;
			 * it will try to update it again.
			 */
        if (retryText.equals(fragment.getResources().getString(R.string.retry))
                && requestCode == 32) {
            ((FC_HomeActivity) fragment.context).updateRealName(fragment.realNameEdit.getText().toString());
        }

        // dismiss the dialog.
        dialog.cancel();
    }
}
