/*
 * Answers a send-logs prompt for the LeagueFragment. When the stored label matches the
 * send_logs_yes string, it calls sendErrorLog with the MatchSummary fields and the log text. The
 * dialog is cancelled either way.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

class SendLogsResponseListener implements DialogInterface.OnClickListener {
	final LeagueFragment owner;
	final String buttonLabel;
	final MatchSummary response;
	final String logText;

	SendLogsResponseListener(LeagueFragment leagueFragment, String bLabel, MatchSummary rspns, String l) {
		owner = leagueFragment;
		buttonLabel = bLabel;
		response = rspns;
		logText = l;
	}

	public void onClick(DialogInterface dialog, int id) {
		// Any other stored label skips the send and only closes the dialog.
		if (buttonLabel.equals(owner.getResources().getString(R.string.send_logs_yes))) {
			owner.sendErrorLog(response.name, response.description, logText, response.maxValue);
		}
		dialog.cancel();
	}
}
