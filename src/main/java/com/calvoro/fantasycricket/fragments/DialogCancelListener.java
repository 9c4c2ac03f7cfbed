/*
 * Dialog button handler for a FixturesFragment dialog: every button cancels it, which also fires
 * any cancel listener, unlike dismiss.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
        final FixturesFragment owner;

        DialogCancelListener(FixturesFragment ownerRef) {
          owner = ownerRef;
        }
        public void onClick(DialogInterface dialog, int whichButton) {
          dialog.cancel();
        }
      }
