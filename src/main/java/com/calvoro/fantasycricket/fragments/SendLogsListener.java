/*
 * Handles a send-logs dialog button: when its label equals the send_logs_yes string it asks the
 * fragment to send the error's name, description and maxValue with the request tag, and it cancels
 * the dialog in every case.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

class SendLogsListener implements DialogInterface.OnClickListener {

    final BudgetFragment owner;
    final String yesLabel;
    final MatchSummary errorResponse;
    final String requestTag;

    SendLogsListener(BudgetFragment owner, String yesLabel, MatchSummary errorResponse, String requestTag) {
        this.owner = owner;
        this.yesLabel = yesLabel;
        this.errorResponse = errorResponse;
        this.requestTag = requestTag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The label check means a button with any other label closes the dialog without sending
        // anything.
        if (yesLabel.equals(owner.getResources().getString(R.string.send_logs_yes))) {
            // log the error on server
            owner.sendErrorLogs(errorResponse.name, errorResponse.description, requestTag, errorResponse.maxValue);
        }
        dialog.cancel();
    }
}
