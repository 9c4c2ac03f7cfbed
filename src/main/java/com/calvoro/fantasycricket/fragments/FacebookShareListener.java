/*
 * Invite handler for a league that records an analytics event, encrypts a join token and hands a
 * join link to the host activity's Messenger share. The token's plain text joins the user id,
 * tournament id and league token. When the share succeeds, the dialog closes and the button press
 * is tracked; when it does not, a toast says the app is missing.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.classes.AnalyticsEvents;

/**
 * Shares the league invite link through Facebook Messenger.
 */
class FacebookShareListener implements View.OnClickListener {

    final LeagueFragment owner;
    final String token;
    final Dialog dialog;

    FacebookShareListener(LeagueFragment owner, String token, Dialog dialog) {
        this.owner = owner;
        this.token = token;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents analyticsEvents = new AnalyticsEvents(owner.context);
        analyticsEvents.trackInviteMessenger();

        // If encrypt throws, the stack trace is printed and this stays null, which string
        // concatenation writes into the link as the text null.
        String encodedToken = null;

        try {
            // The plain text is colon-joined: user 42, tournament 7 and token abc give 42:7:abc
            // before encryption.
            encodedToken = owner.encrypt(owner.networkHelper.getUserId() + ":" +
                    owner.tournament.getTournamentId() + ":" + token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The boolean from shareViaMessenger picks the branch: true dismisses the dialog and
        // tracks the press, false only shows the toast.
        if (((FC_HomeActivity) owner.context).shareViaMessenger("http://leaguehub.example/fantasy/join-league/valid/token=" +
                encodedToken, "I have created league. Beat me if you can!",
                "http://leaguehub.example/img/app_icon.png",
                "Join my league on leaguehub.example. Click here to join!")) {
            dialog.dismiss();
            owner.analytics.trackButtonPressWithDimensions("My Leagues Screen", "Invite using Facebook Messenger",
                    owner.tournamentId, null, null,
                    owner.tournament.getShortName());
        } else {
            Toast.makeText(owner.context, "You Don't Have Facebook Messenger Installed", Toast.LENGTH_SHORT).show();
        }
    }
}
