/*
 * Positive button handler for the timeout retry dialog. It resends sign-up from the fragment's
 * current fields when its label is the retry string, and cancels the dialog either way.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

class RetryClickListener7 implements DialogInterface.OnClickListener {
    final SignUpFragment fragment;
    /**
     * Label of the button this handler is attached to, compared with the retry string at click
     * time.
     */
    final String label;
    final int requestCode;

    RetryClickListener7(SignUpFragment fragment, String label, int requestCode) {
        this.fragment = fragment;
        this.label = label;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // only request code 11 is retried as a sign-up request
        if ((this.label.equals(fragment.getResources().getString(R.string.retry))) && (this.requestCode == 11))
            fragment.sendSignUpRequest();
        dialog.cancel();
    }
}
