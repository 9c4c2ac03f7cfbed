/*
 * Handles the positive button of the send-logs dialog. When its stored label matches the
 * send_logs_yes string, it asks the fragment to upload the error, then it cancels the dialog.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

class SendLogsDialogListener2 implements DialogInterface.OnClickListener {
    final LeaderboardWinnerFragment LeaderboardWinnerFragment;
    final String buttonText;
    final MatchSummary error;
    final String extraMessage;

    SendLogsDialogListener2(LeaderboardWinnerFragment leaderboardWinnerFragment, String buttonText, MatchSummary error, String extraMessage) {
        this.LeaderboardWinnerFragment = leaderboardWinnerFragment;
        this.buttonText = buttonText;
        this.error = error;
        this.extraMessage = extraMessage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (buttonText.equals(LeaderboardWinnerFragment.getResources().getString(R.string.send_logs_yes))) {
            // error.maxValue is passed as the request id here, whereas handleError reads
            // error.minValue for its own request id.
            LeaderboardWinnerFragment.sendLogs(error.name, error.description, extraMessage, error.maxValue);
        }
        dialog.cancel();
    }
}
