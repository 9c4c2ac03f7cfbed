/*
 * Handles the "No Thanks" button by marking the app rated, which makes RateAppDialog's constructor
 * skip all prompting afterwards.
 */
package com.calvoro.fantasycricket.classes;

import android.content.DialogInterface;

class NoThanksListener implements DialogInterface.OnClickListener {
    final RateAppDialog owner;

    NoThanksListener(RateAppDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.markRated();
    }
}
