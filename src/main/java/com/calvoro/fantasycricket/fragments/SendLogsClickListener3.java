/*
 * Positive-button handler for the send-logs dialog in OtherUserTeamFragment. If the button label
 * matches the send_logs_yes string, it passes the error's name, description, the extra info and
 * maxValue as the request id to sendErrorLog. In every case the dialog is then cancelled.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

class SendLogsClickListener3 implements DialogInterface.OnClickListener {	
	
	final OtherUserTeamFragment layout;
	final String buttonText;
	final MatchSummary error;
	final String extra;
	
	SendLogsClickListener3(OtherUserTeamFragment l, String btnText, MatchSummary err,
			String extra) {
		layout = l;
		buttonText = btnText;
		error = err;
		this.extra = extra;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (buttonText.equals(layout.getResources().getString(
				R.string.send_logs_yes))) {

			layout.sendErrorLog(error.name, error.description, extra,
					error.maxValue);

		}

		dialog.cancel();
		
	}

}
