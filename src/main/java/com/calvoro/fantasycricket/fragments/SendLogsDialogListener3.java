/*
 * Handles the positive button of the send-logs dialog. When the button label is the yes string, it
 * sends the failed result's title, description and code for the tournament through the fragment.
 * It then cancels the dialog.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

class SendLogsDialogListener3 implements DialogInterface.OnClickListener {
    final ViewStatsFragment fragment;
	final String label;
    final MatchSummary result;
    final String tournamentId;

    SendLogsDialogListener3(ViewStatsFragment viewstatsFragment,String label, MatchSummary result, String tournamentId) {
        fragment = viewstatsFragment;
        this.label=label;
        this.result = result;
        this.tournamentId = tournamentId;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
    	// With any other label, the click only closes the dialog.
    	if (label.equals(fragment.getResources().getString(R.string.send_logs_yes))) {
            fragment.sendErrorLogs(result.name, result.description, tournamentId, result.maxValue);
        }
        arg0.cancel();
    }
}
