/*
 * Neutral-button handler of the send-logs dialog; a click cancels the dialog without sending any
 * logs.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class NeutralCancelListener2 implements DialogInterface.OnClickListener {
    final ViewStatsFragment fragment;

    NeutralCancelListener2(ViewStatsFragment viewstatsFragment) {
        fragment = viewstatsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
