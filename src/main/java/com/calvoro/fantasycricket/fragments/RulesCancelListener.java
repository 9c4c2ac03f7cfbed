/*
 * Neutral-button handler for the rules screen's send-logs dialog; it cancels the dialog and sends
 * nothing.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class RulesCancelListener implements DialogInterface.OnClickListener {
    final RulesFragment rulesFragment;

    RulesCancelListener(RulesFragment rulesFragment) {
        this.rulesFragment = rulesFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();
    }
}
