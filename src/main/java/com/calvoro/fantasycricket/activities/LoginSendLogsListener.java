package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

/**
 * Positive button of an error dialog. It sends the device report only when the button's text is
 * the send-logs-yes string.
 */
class LoginSendLogsListener implements DialogInterface.OnClickListener {

    final FC_LoginActivity activity;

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

    LoginSendLogsListener(FC_LoginActivity activity, String text, MatchSummary response, String message) {
        this.activity = activity;
    	this.text = text;
        this.response = response;
        this.message = message;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Report Data if user pressed Yes. Do nothing if user Presses No
        if (text.equals(activity.getResources().getString(R.string.send_logs_yes))) {
            // Name, description and maxValue come from the MatchSummary, and message is added
            // unchanged. The dialog is cancelled either way.
            activity.sendDeviceReport(response.name, response.description, message,
                    response.maxValue);
        }

        // dismiss the dialog
        dialog.cancel();
    }
}
