/*
 * Positive button of FixturesFragment2's send-logs prompt. It holds the error and the tournament
 * to report.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

class SendLogsDialogListener4 implements DialogInterface.OnClickListener {
    final FixturesFragment2 owner;
    final String actionLabel;
    final MatchSummary error;
    final String tournamentId;

    SendLogsDialogListener4(FixturesFragment2 owner, String actionLabel, MatchSummary error, String tournamentId)
    {
        this.owner = owner;
        this.actionLabel = actionLabel;
        this.error = error;
        this.tournamentId = tournamentId;
    }

   @Override
   public void onClick(final DialogInterface dialog, int id) {
       // The report is sent only when the stored label equals send_logs_yes, with the error's
       // maxValue as the request code. The dialog is cancelled either way.
       if (actionLabel.equals(owner.getResources().getString(R.string.send_logs_yes)))
           owner.reportErrorLog(error.name, error.description, tournamentId,error.maxValue);
       dialog.cancel();
   }
}
