/*
 * Handles the retry dialog's button. When the label passed in equals the retry string, the stored
 * request code picks which activity request to repeat, and the dialog is cancelled in every case.
 * Several codes reuse values kept on the activity, such as pendingInviteId, pendingUserId or
 * lastUserId.
 */
package com.calvoro.fantasycricket.activities;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;

class RetryDialogClickListener implements DialogInterface.OnClickListener {

    final FC_HomeActivity activity;
    final String retryLabel;
    final int requestCode;
    
    RetryDialogClickListener(FC_HomeActivity activity, String retryLabel, int requestCode) {
        this.activity = activity;
        this.retryLabel = retryLabel;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	// The check compares the label string, not the button index, so any other label only
    	// closes the dialog.
    	if (retryLabel.equals(activity.getResources().getString(R.string.retry))) {
            if (requestCode == 41) {
                activity.refreshData(0);
                activity.closeDrawer();
            } else if (requestCode == 51) {
                activity.fetchLiveScoreData(true);
                activity.closeDrawer();
            } else if (requestCode == 61) {
                activity.fetchFixtureList();
                activity.closeDrawer();
            } else if( requestCode == 121 ) {
                // Nothing to retry for this request
            } else if( requestCode == 278 ) {
                // Codes 278, 231, 232 and 274 retry only on tablets; on phones the dialog just
                // closes.
                if (FC_HomeActivity.isTablet)
                    activity.fetchBlockedUsers();
            } else if( requestCode == 231 ) {
                if (FC_HomeActivity.isTablet)
                    activity.registerUser();
            } else if( requestCode == 272 ) {
                activity.fetchUserNotifications();
            } else if( requestCode == 232 ) {
                if (FC_HomeActivity.isTablet)
                    activity.unsubscribeNewsletter();
            } else if( requestCode == 274 ) {
                if (FC_HomeActivity.isTablet)
                    activity.acceptInvite(activity.pendingInviteId);
            } else if( requestCode == 275 ) {
                // Retries with the league code, name and user id stored on the activity.
                activity.joinLeague(activity.pendingLeagueCode, activity.pendingLeagueName, activity.pendingUserId);
            } else if( requestCode == 277 ) {
                activity.openUserProfile(activity.pendingUserId);
            } else if(requestCode == 24){
                // Reads the notification token from the session at the moment of the retry.
                activity.fetchTeamStatus(activity.userSession.getNotificationToken());
            } else if( requestCode == 276 ) {
                activity.shareTeamRequest(activity.lastUserId);
            } else if( requestCode == 202 ) {
                activity.subscribeNewsletterRequest(activity.lastUserId);
            }
        }
        // Cancelled after any retry is queued, and also when no code matched.
        dialog.cancel();
    }
}
