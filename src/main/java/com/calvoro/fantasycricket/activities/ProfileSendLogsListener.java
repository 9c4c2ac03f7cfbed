/*
 * Dialog button handler that can send an error report from the profile screen, built from the
 * button's label, a MatchSummary response and a message.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

class ProfileSendLogsListener implements DialogInterface.OnClickListener {
    final FC_ProfileActivity activity;
    final String positiveLabel;
    final MatchSummary response;
    final String message;

    ProfileSendLogsListener(FC_ProfileActivity activity, String positiveLabel, MatchSummary response, String message) {
        this.activity = activity;
        this.positiveLabel = positiveLabel;
        this.response = response;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The report is sent only when the label equals the send_logs_yes string; the dialog is
        // cancelled either way.
        if(positiveLabel.equals(activity.getResources().getString(R.string.send_logs_yes))) {
            // The report is made from the response's name, description and maxValue, plus the
            // stored message.
            activity.sendErrorReport(response.name, response.description, message, response.maxValue);
        }
        dialog.cancel();
    }
}
