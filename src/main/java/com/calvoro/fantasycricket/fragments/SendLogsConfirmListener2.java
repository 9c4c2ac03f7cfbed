/*
 * Positive-button handler for the public league send-logs dialog. When its button text equals the
 * send-logs-yes string, it hands the response name, description, error message and maxValue to the
 * fragment's sendErrorReport. The dialog is cancelled afterwards whichever text the button has.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

class SendLogsConfirmListener2 implements DialogInterface.OnClickListener {
    final PublicLeagueFragment league;
    final String buttonText;
    final MatchSummary response;
    final String errorMessage;

    SendLogsConfirmListener2(PublicLeagueFragment league, String buttonText, MatchSummary response,
                             String errorMessage) {
        this.league = league;
        this.buttonText = buttonText;
        this.response = response;
        this.errorMessage = errorMessage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (buttonText.equals(league.getResources().getString(R.string.send_logs_yes))) {
            league.sendErrorReport(response.name, response.description, errorMessage, response.maxValue);
        }
        dialog.cancel();
    }
}
