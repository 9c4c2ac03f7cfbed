/*
 * Broadcast receiver for the change-password screen. It first acknowledges a push that carries a
 * uniqueId, then shows the dialog matching its "Type" extra through the activity's presenter. The
 * message is passed along, together with the tournament id for the pre-match, leaderboard and
 * top-20 types. Only a new-tournament push also touches FC_HomeActivity, marking it for a
 * redirect.
 */
package com.calvoro.fantasycricket.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Routes push broadcasts to the presenter by their "Type" extra. Types not listed below are
 * ignored.
 */
class NotificationReceiver extends BroadcastReceiver {

    final FC_ChangePasswordActivity activity;

    NotificationReceiver(FC_ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("Type");
        String message = intent.getStringExtra("Message");
        String tournamentId = intent.getStringExtra("TournamentId");
        // uniqueId stays null when the extra is missing, so no acknowledgement is sent for that
        // push.
        String uniqueId = null;
        if(intent.hasExtra("uniqueId")){
            uniqueId = intent.getStringExtra("uniqueId");
        }
        if(uniqueId != null){
            activity.sendLogs(uniqueId);
        }
        if (type.equals("preMatchAlert")) {
            activity.apiPresenter.showTeamChangeDialog(message, tournamentId);
        } else if (type.equals("updatesInLeaderBoard")) {
            activity.apiPresenter.showScoreUpdatedDialog(message, tournamentId);
        } else if (type.equals("top20Users")) {
            activity.apiPresenter.showCongratsDialog(message, tournamentId);
        } else if (type.equals("addTournamentNotification")) {
            // A new tournament marks home for a pending redirect before the notice is shown.
            FC_HomeActivity.setRedirectPending();
            activity.apiPresenter.showUpdateNotice(message);
        } else if (type.equals("newRelease")) {
            activity.apiPresenter.showUpdatePrompt(message);
        } else if (type.equals("custom")) {
            activity.apiPresenter.showUpdateDialog(message);
        }
    }
}
