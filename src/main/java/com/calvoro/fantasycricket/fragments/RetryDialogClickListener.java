/*
 * Button handler for a live score dialog that keeps the label it was built with; whichever button
 * is pressed, the dialog ends up cancelled.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

/**
 * Click listener that cancels the dialog; choosing the retry label does nothing more.
 */
class RetryDialogClickListener implements
        android.content.DialogInterface.OnClickListener {


    final LiveScoreFragment owner;
    /**
     * The label of the button this listener serves, compared with the retry string resource.
     */
    final String retryLabel;

    RetryDialogClickListener(LiveScoreFragment owner, String retryLabel) {
        this.owner = owner;
        this.retryLabel = retryLabel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (retryLabel.equals(owner.context.getResources().getString(R.string.retry))) {
        }
        dialog.cancel();
    }
}
