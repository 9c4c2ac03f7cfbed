/*
 * Handles "Remind me Later": sets the later flag and stores the current time, so RateAppDialog's
 * constructor re-prompts after 24 hours instead of counting launches.
 */
package com.calvoro.fantasycricket.classes;

import android.content.DialogInterface;

class RemindLaterListener implements DialogInterface.OnClickListener {
    final RateAppDialog owner;

    RemindLaterListener(RateAppDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.prefsEditor = owner.prefs.edit();
        owner.prefsEditor.putBoolean("later",true);
        owner.prefsEditor.apply();

        owner.saveRemindLater();
    }
}
