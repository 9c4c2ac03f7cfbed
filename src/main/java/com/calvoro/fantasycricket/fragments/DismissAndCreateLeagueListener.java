/*
 * Button handler for a league dialog that closes the dialog, then asks the owning LeagueFragment
 * to show the invite options.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog and shows the invite options for the league.
 */
class DismissAndCreateLeagueListener implements View.OnClickListener {

    final LeagueFragment owner;
    final Dialog dialog;
    final String leagueName;
    final String leagueCode;

    DismissAndCreateLeagueListener(LeagueFragment owner, Dialog dialog, String leagueName, String leagueCode) {
        this.owner = owner;
        this.dialog = dialog;
        this.leagueName = leagueName;
        this.leagueCode = leagueCode;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // The name and code were captured when the listener was built, so this call always gets
        // those values rather than anything typed later.
        owner.showInviteFragment(leagueName, leagueCode);
    }
}
