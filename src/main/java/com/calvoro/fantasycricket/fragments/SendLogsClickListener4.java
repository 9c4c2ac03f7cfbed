package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

/**
 * Positive button of the send-logs dialog. The label check means only the "yes" label sends. The
 * error's name, description and maxValue go to sendErrorLog as title, message and request id.
 */
class SendLogsClickListener4 implements DialogInterface.OnClickListener {
    final SignUpFragment fragment;
    final String label;
    final MatchSummary response;
    final String apiName;

    SendLogsClickListener4(SignUpFragment fragment, String label, MatchSummary response, String apiName) {
        this.fragment = fragment;
        this.label = label;
        this.response = response;
        this.apiName = apiName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.label.equals(fragment.getResources().getString(R.string.send_logs_yes)))
            fragment.sendErrorLog(this.response.name, this.response.description, this.apiName, this.response.maxValue);
        // The dialog closes whether or not anything was sent.
        dialog.cancel();
    }
}
