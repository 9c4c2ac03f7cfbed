/*
 * Button handler for the live score error dialog. When its captured label equals the send-logs-yes
 * string, it passes the error's name, description and max value, plus the log text, to the owner's
 * sendErrorReport, then cancels the dialog.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

/**
 * Click listener that sends the error report when the send-logs option was chosen.
 */
class SendLogsDialogClickListener implements
        android.content.DialogInterface.OnClickListener {

    final LiveScoreFragment owner;
    final String label;
    final MatchSummary response;
    final String logsText;

    SendLogsDialogClickListener(LiveScoreFragment owner, String label, MatchSummary response, String logsText) {
        this.owner = owner;
        this.label = label;
        this.response = response;
        this.logsText = logsText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The comparison is exact and uses the current resources, so any other label skips the
        // report.
        if (label.equals(owner.context.getResources().getString(R.string.send_logs_yes))) {
            owner.sendErrorReport(response.name, response.description, logsText, response.maxValue);
        }
        // The dialog is cancelled for every label, whether or not a report was sent.
        dialog.cancel();
    }
}
