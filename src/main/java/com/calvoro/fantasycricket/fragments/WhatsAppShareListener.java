/*
 * Invite handler that tracks the invite and encrypts userId:tournamentId:token into a join token.
 * It then builds a message with the league name, the tournament short name and the join link, and
 * sends it as plain text to the WhatsApp package. If starting the activity throws, a toast says
 * WhatsApp is not installed and the dialog stays open.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calvoro.fantasycricket.classes.AnalyticsEvents;

/**
 * Shares the league invite link through WhatsApp.
 */
class WhatsAppShareListener implements View.OnClickListener {

    final LeagueFragment owner;
    final String token;
    final String leagueName;
    final Dialog dialog;

    WhatsAppShareListener(LeagueFragment owner, String token, String leagueName, Dialog dialog) {
        this.owner = owner;
        this.token = token;
        this.leagueName = leagueName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents analyticsEvents = new AnalyticsEvents(owner.context);
        analyticsEvents.trackInviteWhatsapp();

        try {
            // The encrypted token is stored in the owner's pendingLeagueName; if encrypt throws,
            // the field keeps the value it held before.
            owner.pendingLeagueName = owner.encrypt(owner.networkHelper.getUserId() + ":" +
                    owner.tournament.getTournamentId() + ":" + token);
        } catch (Exception e) {
            // ignored
        }

        // The full message is stored in owner.pendingPassword and read back for the intent extra.
        owner.pendingPassword = "Join my \"" + leagueName + "\" league in " + owner.tournament.getShortName() +
                " Tournament on leaguehub.example. Click here to join! " +
                "http://leaguehub.example/fantasy/join-league/valid/token=" +
                owner.pendingLeagueName;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, owner.pendingPassword);
        sendIntent.setType("text/plain");
        // Limiting the intent to one package makes startActivity throw when that app cannot handle
        // ACTION_SEND, and the catch turns this into the toast.
        sendIntent.setPackage("com.whatsapp");
        try {
            // Analytics runs before startActivity, so the press is recorded even when the share
            // then fails.
            owner.analytics.trackButtonPressWithDimensions("My Leagues Screen", "Invite using WhatsApp",
                    owner.tournamentId, null, null,
                    owner.tournament.getShortName());
            owner.startActivity(sendIntent);
            dialog.dismiss();
        } catch (Exception ex) {
            Toast.makeText(owner.context, "You Don't Have Whatsapp Installed", Toast.LENGTH_SHORT).show();
        }
    }
}
