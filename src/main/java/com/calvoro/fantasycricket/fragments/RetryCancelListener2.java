/*
 * Button handler for a FixturesFragment error dialog: if its label equals the retry string and the
 * request code is 61, fixtures for the fragment's tournamentId are fetched again; the dialog is
 * cancelled either way.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class RetryCancelListener2 implements DialogInterface.OnClickListener {
        final FixturesFragment owner;
        final String label;
        final int requestCode;
        RetryCancelListener2(FixturesFragment ownerRef,String answerRef,int requestCodeRef) {
          owner = ownerRef;
          label = answerRef;
          requestCode = requestCodeRef;
        }
        public void onClick(DialogInterface dialog, int whichButton) {
          if (label.equals(owner.getResources().getString(com.calvoro.fantasycricket.R.string.retry)))
          {
            if (requestCode == 61)
              owner.fetchFixtures(owner.tournamentId);
          }
          dialog.cancel();
        }
      }
