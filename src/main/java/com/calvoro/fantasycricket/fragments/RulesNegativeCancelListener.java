/*
 * Negative-button handler for the rules retry dialog; it cancels the dialog without reloading the
 * rules.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class RulesNegativeCancelListener implements DialogInterface.OnClickListener {
    final RulesFragment rulesFragment;

    RulesNegativeCancelListener(RulesFragment rulesFragment) {
        this.rulesFragment = rulesFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
