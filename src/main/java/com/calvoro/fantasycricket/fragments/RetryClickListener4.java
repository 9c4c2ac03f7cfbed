/*
 * Positive button of the send-logs dialog. When its label matches the send_logs_yes resource, it
 * sends the error's name and description for the tournament through the fragment, then closes the
 * dialog either way.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

class RetryClickListener4 implements DialogInterface.OnClickListener
{
    final FixturesFragment fixturesFragment;
    final String yesBtn;
    final MatchSummary errorResponse;
    final String tournamentId;

    RetryClickListener4(FixturesFragment fixturesFragment, String yesBtn, MatchSummary errorResponse, String tournamentId)
    {
        this.fixturesFragment = fixturesFragment;
        this.yesBtn = yesBtn;
        this.errorResponse = errorResponse;
        this.tournamentId = tournamentId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // showSendLogsDialog passes that same resource string, so from that dialog the log is
        // sent.
        if(yesBtn.equals(fixturesFragment.getResources().getString(R.string.send_logs_yes)))
        {
            // The error's maxValue is passed as the timeout argument.
            fixturesFragment.sendErrorLog(errorResponse.name, errorResponse.description,tournamentId, errorResponse.maxValue);
        }
        dialog.cancel();
    }
}
