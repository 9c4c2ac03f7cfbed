package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

/**
 * Positive button of an error dialog. It sends the report only when the button's text is the
 * send-logs-yes string.
 */
class HowToPlaySendLogsListener implements DialogInterface.OnClickListener {
    
    final FC_HowToPlayActivity activity;

    /**
     * Text written in the positive button
     */
    final String text;

    /**
     * Used for storing Report Data
     */
    final MatchSummary response;

    /**
     * Message passed along with the report
     */
    final String message;

    HowToPlaySendLogsListener(FC_HowToPlayActivity activity, String text, MatchSummary response, String message) {
        this.activity = activity;
    	this.text = text;
        this.response = response;
        this.message = message;

    }

    /**
     * The dialog is cancelled whether or not a report was sent.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
			/*
			 * if the Positive button text is send logs and the user clicks it,
			 * send the report
			 */

			if (text.equals(activity.getResources().getString(R.string.send_logs_yes))) {

				// Name, description and maxValue come from the MatchSummary, and message is added
				// unchanged.
				activity.reportError(response.name, response.description, message,
                        response.maxValue);

			}

			// dismiss the dialog
			dialog.cancel();

    }
}
