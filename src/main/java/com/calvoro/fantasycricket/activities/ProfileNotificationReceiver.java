/*
 * Broadcast receiver for the profile screen that turns an incoming notification intent into a
 * dialog. It reads the Type, Message and TournamentId extras and reports the optional uniqueId
 * first. It then picks one networkHelper dialog by the Type value.
 */
package com.calvoro.fantasycricket.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileNotificationReceiver extends BroadcastReceiver {
    final FC_ProfileActivity activity;

    ProfileNotificationReceiver(FC_ProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The keyboard is hidden first, before any report is sent or dialog shown.
        activity.hideKeyboard(activity);
        String action = intent.getStringExtra("Type");
        String message = intent.getStringExtra("Message");
        String tournamentId = intent.getStringExtra("TournamentId");
        String uniqueKey = null;
        if(intent.hasExtra("uniqueId"))
            uniqueKey = intent.getStringExtra("uniqueId");

        // sendReport runs only when the intent carries a uniqueId extra, and it runs before the
        // dialog is chosen.
        if(uniqueKey != null){
            activity.sendReport(uniqueKey);
        }
        // A Type that matches none of the six names shows nothing; only the first three branches
        // pass tournamentId on.
        if(action.equals("preMatchAlert")){
            activity.networkHelper.showTeamChangeDialog(message, tournamentId);
        }else if(action.equals("updatesInLeaderBoard")){
            activity.networkHelper.showScoreUpdatedDialog(message, tournamentId);
        }else if(action.equals("top20Users")){
            activity.networkHelper.showCongratsDialog(message, tournamentId);
        }else if(action.equals("addTournamentNotification")){
            // For a new tournament, the home screen's static redirect flag is set before the
            // notice is shown.
            FC_HomeActivity.setRedirectPending();
            activity.networkHelper.showUpdateNotice(message);
        }else if(action.equals("newRelease")){
            activity.networkHelper.showUpdatePrompt(message);
        }else if(action.equals("custom")){
            activity.networkHelper.showUpdateDialog(message);
        }
    }
}
