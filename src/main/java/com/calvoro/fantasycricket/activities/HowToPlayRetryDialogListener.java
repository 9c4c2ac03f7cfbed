package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

/**
 * Retry handler for this activity's dialogs. Only request code 24 has a retry action, and other
 * codes just close.
 */
class HowToPlayRetryDialogListener implements DialogInterface.OnClickListener {
    
    final FC_HowToPlayActivity activity;

    /**
     * Text written in the positive button
     */
    final String text;

    /**
     * Used to identify which dialog was clicked from alert dialogs in this
     * activity
     */
    final int requestCode;

    HowToPlayRetryDialogListener(FC_HowToPlayActivity activity, String text, int requestCode) {
        this.activity = activity;
    	this.text = text;
        this.requestCode = requestCode;

    }

    /**
     * The fetch uses the notification token as stored at click time, and the dialog is cancelled
     * in every case.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	// if the retry button was pressed
			if (text.equals(activity.getResources().getString(R.string.retry))) {

				// if the request code was for user fetch details
				if (requestCode == 24) {
					// request for user fetch details
					activity.requestUserData(activity.userSession.getNotificationToken());
				}

			}

			// dismiss the dialog.
			dialog.cancel();

    }
}
