/*
 * Confirmation handler for sending an error report. Only when the clicked label equals the
 * send_logs_yes string does it pass the summary's name, description and maxValue, with the stored
 * log message, to the owner's sendErrorReport. The dialog is cancelled in every case.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

class SendLogsConfirmListener implements DialogInterface.OnClickListener {
    final MatchResultFragment owner;
    final String yesLabel;
    final MatchSummary response;
    final String logMessage;
    SendLogsConfirmListener(MatchResultFragment matchResultFragment, String yes, MatchSummary matchSummary, String message) {
        owner = matchResultFragment;
        yesLabel = yes;
        response = matchSummary;
        logMessage = message;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (yesLabel.equals(owner.getResources().getString(R.string.send_logs_yes))) {
            owner.sendErrorReport(response.name, response.description, logMessage, response.maxValue);
        }
        dialogInterface.cancel();
    }
}
