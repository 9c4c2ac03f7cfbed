/*
 * Positive-button handler for the rules send-logs dialog. When its button text equals the
 * send-logs-yes string, it passes the response name, description, error message and maxValue to
 * FC_HomeActivity.sendLogs. Any other text sends nothing, and the dialog is cancelled afterwards
 * in both cases.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

class RulesSendLogsListener implements DialogInterface.OnClickListener {
    final RulesFragment rulesFragment;
    final String buttonText;
    final MatchSummary response;
    final String errorMessage;

    RulesSendLogsListener(RulesFragment rulesFragment, String buttonText, MatchSummary response,
                          String errorMessage) {
        this.rulesFragment = rulesFragment;
        this.buttonText = buttonText;
        this.response = response;
        this.errorMessage = errorMessage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fragment's context must be an FC_HomeActivity for the cast in this branch to
        // succeed.
        if (buttonText.equals(rulesFragment.getResources().getString(R.string.send_logs_yes))) {
            ((FC_HomeActivity) rulesFragment.context).sendLogs(response.name, response.description,
                    errorMessage, response.maxValue);
        }

        dialog.cancel();
    }
}
