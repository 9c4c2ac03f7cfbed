/*
 * Broadcast receiver for the settings screen that turns an incoming notification intent into a
 * dialog. It reads the Type, Message and TournamentId extras and first sends feedback for an
 * optional uniqueId. It then chooses one dataHelper dialog by the Type value.
 */
package com.calvoro.fantasycricket.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SettingsNotificationReceiver extends BroadcastReceiver {
    final FC_SettingsActivity activity;

    SettingsNotificationReceiver(FC_SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("Type");
        String message = intent.getStringExtra("Message");
        String tournamentId = intent.getStringExtra("TournamentId");
        String uniqueKey = null;
        if(intent.hasExtra("uniqueId"))
            uniqueKey = intent.getStringExtra("uniqueId");

        // sendFeedback runs only when the intent carries a uniqueId extra, and it runs before any
        // dialog is picked.
        if(uniqueKey != null){
            activity.sendFeedback(uniqueKey);
        }
        // A Type matching none of the six names shows nothing; only the first three branches pass
        // tournamentId along.
        if(action.equals("preMatchAlert")){
            activity.dataHelper.showTeamChangeDialog(message, tournamentId);
        }else if(action.equals("updatesInLeaderBoard")){
            activity.dataHelper.showScoreUpdatedDialog(message, tournamentId);
        }else if(action.equals("top20Users")){
            activity.dataHelper.showCongratsDialog(message, tournamentId);
        }else if(action.equals("addTournamentNotification")){
            // For a new tournament, the home screen's static redirect flag is set before the
            // notice appears.
            FC_HomeActivity.setRedirectPending();
            activity.dataHelper.showUpdateNotice(message);
        }else if(action.equals("newRelease")){
            activity.dataHelper.showUpdatePrompt(message);
        }else if(action.equals("custom")){
            activity.dataHelper.showUpdateDialog(message);
        }
    }
}
