/*
 * Negative-button handler of the retry dialog; a click cancels that dialog and does nothing else.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class NegativeCancelListener2 implements DialogInterface.OnClickListener {
    final ViewStatsFragment fragment;

    NegativeCancelListener2(ViewStatsFragment viewstatsFragment) {
        fragment = viewstatsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
