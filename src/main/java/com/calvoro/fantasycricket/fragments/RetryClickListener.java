package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

class RetryClickListener implements DialogInterface.OnClickListener {
    final FixturesFragment2 fragment;
    final String retryLabel;
    final int requestCode;

    RetryClickListener(FixturesFragment2 fixturesFragment2, String retry, int reqId) {
        fragment = fixturesFragment2;
        retryLabel = retry;
        requestCode = reqId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Acts only when the button label matches the retry string.
        if(retryLabel.equals(fragment.getResources().getString(R.string.retry)))
        {
            // Only request code 61 is retried, by loading the fixtures again for the fragment's
            // tournamentId. The dialog closes in every case.
            if(requestCode == 61){
                fragment.loadFixtures(fragment.tournamentId);
            }
        }
        dialog.cancel();
    }
}
