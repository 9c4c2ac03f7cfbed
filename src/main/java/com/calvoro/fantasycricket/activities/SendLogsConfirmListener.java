/*
 * Dialog button handler that sends logs through the home activity only when the label it was built
 * with equals the send_logs_yes string. It passes the MatchSummary's name, description and
 * maxValue together with the log message. In every case the dialog is then cancelled.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

class SendLogsConfirmListener implements DialogInterface.OnClickListener {
    final FC_HomeActivity homeActivity;
    final MatchSummary response;
    final String positiveLabel;
    final String logMessage;

    SendLogsConfirmListener(FC_HomeActivity homeActivity, String positiveLabel, MatchSummary matchSummary, String logMessage) {
        this.homeActivity = homeActivity;
        this.positiveLabel = positiveLabel;
        this.response = matchSummary;
        this.logMessage = logMessage;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Comparing labels lets one class serve both buttons; with any other label, a click only
        // closes the dialog.
        if (this.positiveLabel.equals(this.homeActivity.getResources().getString(R.string.send_logs_yes))) {
            this.homeActivity.sendLogs(this.response.name, this.response.description, this.logMessage, this.response.maxValue);
        }
        dialog.cancel();
    }
}
