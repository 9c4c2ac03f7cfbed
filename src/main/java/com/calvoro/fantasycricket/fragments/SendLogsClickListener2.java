/*
 * Positive-button handler of the send-logs dialog: when the clicked label equals the send_logs_yes
 * string, it forwards the failed response to sendErrorLog, then closes the dialog.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

class SendLogsClickListener2 implements DialogInterface.OnClickListener{
	final MatchResultFragment2 fragment;
	final String clickedText;
	final MatchSummary response;
	final String message;
	SendLogsClickListener2(MatchResultFragment2 fragment,String clickedText,MatchSummary response,String message){
		this.fragment= fragment;
		this.clickedText = clickedText;
		this.response = response;
		this.message = message;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (clickedText.equals(fragment.getResources().getString(R.string.send_logs_yes))) {
			// The response name becomes requestId, its description errorCode, the stored message
			// errorMsg, and maxValue the category code.
			fragment.sendErrorLog(response.name, response.description, message,response.maxValue);
		}
		dialog.cancel();
	}
}
