/*
 * Answers a send-logs prompt for the LeaderboardFragment. When the stored label matches the
 * send_logs_yes string, it sends an error report from the MatchSummary fields and the log text.
 * The dialog is cancelled either way.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

class SendLogsClickListener implements DialogInterface.OnClickListener {
	final LeaderboardFragment owner;
	final String buttonLabel;
	final MatchSummary response;
	final String logText;

	SendLogsClickListener(LeaderboardFragment leaderboardFragment, String bLabel, MatchSummary rspns, String l) {
		owner = leaderboardFragment;
		buttonLabel = bLabel;
		response = rspns;
		logText = l;
	}

	public void onClick(DialogInterface dialog, int id) {
		// The stored label, not the which argument, decides whether the report is sent.
		if (buttonLabel.equals(owner.getResources().getString(R.string.send_logs_yes))) {
			owner.sendErrorReport(response.name, response.description, logText, response.maxValue);
		}
		dialog.cancel();
	}
}
