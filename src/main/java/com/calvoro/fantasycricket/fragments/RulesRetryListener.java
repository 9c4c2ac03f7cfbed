/*
 * Positive-button handler for the rules retry dialog. It reloads the rules for the fragment's
 * tournament only when the button text equals the retry string and errorCode is 101. The dialog is
 * cancelled in either case.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

class RulesRetryListener implements DialogInterface.OnClickListener {
    final RulesFragment rulesFragment;
    final String buttonText;
    final int errorCode;

    RulesRetryListener(RulesFragment rulesFragment, String buttonText, int errorCode) {
        this.rulesFragment = rulesFragment;
        this.buttonText = buttonText;
        this.errorCode = errorCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (buttonText.equals(rulesFragment.getResources().getString(R.string.retry))) {
            if (errorCode == 101) {
                rulesFragment.loadRules(rulesFragment.tournamentId);
            }
        }

        dialog.cancel();
    }
}
