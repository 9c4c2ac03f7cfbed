/*
 * Reacts to the league-invitation switch on the settings screen. It stores the choice, reads the
 * DND value back into leagueInvitationEnabled, shows the progress dialog and loads team details.
 */
package com.calvoro.fantasycricket.activities;

import android.widget.CompoundButton;

class SettingsAlertToggleListener implements CompoundButton.OnCheckedChangeListener {
    final FC_SettingsActivity activity;

    SettingsAlertToggleListener(FC_SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.postingSettings.setLeagueInvitation(b);
        activity.leagueInvitationEnabled = activity.userSession.getDnd();
        // The progress dialog is shown only when it exists and is not already on screen.
        if(activity.progressDialog != null && !activity.progressDialog.isShowing())
            activity.progressDialog.show();
        // The switch state picks the string "1" (on) or "2" (off); it is kept in fcmToken so that
        // a retry with code 273 sends the same value again.
        if(b) {
            activity.fcmToken = "1";
            activity.loadTeamDetails(activity.fcmToken);
        }else {
            activity.fcmToken = "2";
            activity.loadTeamDetails(activity.fcmToken);
        }
    }
}
