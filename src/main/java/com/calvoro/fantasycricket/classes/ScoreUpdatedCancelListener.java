/*
 * Dismisses the score updated dialog when Cancel is clicked; the stored helper is not read by the
 * click.
 */
package com.calvoro.fantasycricket.classes;

import android.content.DialogInterface;

class ScoreUpdatedCancelListener implements DialogInterface.OnClickListener {
    final DialogHelper helper;

    ScoreUpdatedCancelListener(DialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
