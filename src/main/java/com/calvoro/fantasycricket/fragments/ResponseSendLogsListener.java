/*
 * Answers a send-logs prompt for BlockedUsersFragment. When the label it was built with matches
 * the send_logs_yes string, it sends an error report from the MatchSummary fields and the log
 * text. The dialog is cancelled either way.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

class ResponseSendLogsListener implements DialogInterface.OnClickListener {
	final BlockedUsersFragment owner;
	final String buttonLabel;
	final MatchSummary response;
	final String logText;

	ResponseSendLogsListener(BlockedUsersFragment blockedUsersFragment, String bLabel, MatchSummary rspns, String l) {
		owner = blockedUsersFragment;
		buttonLabel = bLabel;
		response = rspns;
		logText = l;
	}

	public void onClick(DialogInterface dialog, int id) {
		// The stored label decides the action, not the which argument, so a listener built with
		// any other label only closes the dialog.
		if (buttonLabel.equals(owner.getResources().getString(R.string.send_logs_yes))) {
			owner.sendErrorReport(response.name, response.description, logText, response.maxValue);
		}
		dialog.cancel();
	}
}
