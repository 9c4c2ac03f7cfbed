/*
 * Broadcast receiver tied to the home activity that acts on intents according to their "Type"
 * extra. It reads the message, an optional unique id and a tournament id. For the four
 * league-related types it first asks the application-context activity to fetch the league by
 * unique id. Each type then either shows a dialog built by DialogHelper or refreshes the home
 * activity, with checkTournament, called with 1 or 2, choosing between the two. Chat intents build
 * the same chat model twice, for the general and private chat lists, and then refresh the chat
 * list.
 */
package com.calvoro.fantasycricket.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvoro.fantasycricket.application.FC_ApplicationClass;
import com.calvoro.fantasycricket.classes.DialogHelper;
import com.calvoro.fantasycricket.model.FC_PrivateChatModel;

class NotificationReceiver3 extends BroadcastReceiver {
    final FC_HomeActivity homeActivity;

    NotificationReceiver3(FC_HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String tournamentId = null;
        DialogHelper dialogHelper = new DialogHelper(this.homeActivity, this.homeActivity);
        // Every branch below calls equals on type, so the intent must carry a "Type" extra.
        String type = intent.getStringExtra("Type");
        String message = intent.getStringExtra("Message");
        String uniqueId = null;
        if(intent.hasExtra("uniqueId"))
            uniqueId = intent.getStringExtra("uniqueId");
        if(type.equals("preMatchAlert")||type.equals("updatesInLeaderBoard")||type.equals("top20Users")||type.equals("addTournamentNotification"))
        {
            if(uniqueId!=null)
                ((FC_HomeActivity)FC_ApplicationClass.getAppContext()).fetchUniqueLeague(uniqueId);
        }
        // When the extra is absent, tournamentId stays null and is passed on as null to the checks
        // and dialogs.
        if (intent.getStringExtra("TournamentId") != null) {
            tournamentId = intent.getStringExtra("TournamentId");
        }
        if (type.equals("preMatchAlert")) {
            // The team-change dialog appears only when checkTournament with 1 returns false;
            // otherwise nothing happens for this type.
            if (!FC_HomeActivity.checkTournament(this.homeActivity, 1, tournamentId)) {
                dialogHelper.showTeamChangeDialog(message, tournamentId);
            }
        } else if (type.equals("updatesInLeaderBoard")) {
            // On a match, the leaderboard refreshes in place instead of a dialog being shown.
            if (FC_HomeActivity.checkTournament(this.homeActivity, 2, tournamentId)) {
                this.homeActivity.refreshLeaderboard();
            } else {
                dialogHelper.showScoreUpdatedDialog(message, tournamentId);
            }
        } else if (type.equals("top20Users")) {
            if (FC_HomeActivity.checkTournament(this.homeActivity, 2, tournamentId)) {
                this.homeActivity.refreshLeaderboard();
            } else {
                dialogHelper.showCongratsDialog(message, tournamentId);
            }
        } else if (type.equals("addTournamentNotification")) {
            dialogHelper.showUpdateNotice(message);
            // After the notice, tab 0 is selected and the fixture list is fetched again.
            this.homeActivity.showTab(0);
            this.homeActivity.fetchFixtureList();
            this.homeActivity.hideProgress();
        } else if (type.equals("newRelease")) {
            dialogHelper.showUpdatePrompt(message);
        } else if (type.equals("custom")||type.equals("fcInvites")) {
            this.homeActivity.fetchUserNotifications();
        }
        else if(type.equals("chat"))
        {
            // The sender id goes both into the model and in as a separate argument, and both calls
            // pass 1 as the last argument.
            this.homeActivity.addChatMessage(new FC_PrivateChatModel(intent.getStringExtra("SenderId"),intent.getStringExtra("SenderImageUrl"),intent.getStringExtra("SenderName"), intent.getStringExtra("Message"),this.homeActivity.parseCreatedDate(intent.getStringExtra("CreatedDate"))),intent.getStringExtra("SenderId"),1);
            this.homeActivity.addPrivateChatMessage(new FC_PrivateChatModel(intent.getStringExtra("SenderId"),intent.getStringExtra("SenderImageUrl"),intent.getStringExtra("SenderName"), intent.getStringExtra("Message"),this.homeActivity.parseCreatedDate(intent.getStringExtra("CreatedDate"))),intent.getStringExtra("SenderId"),1);
            ((FC_HomeActivity)FC_ApplicationClass.getAppContext()).refreshChatList();

        }
    }
}
