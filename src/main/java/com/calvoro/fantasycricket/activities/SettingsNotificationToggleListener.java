/*
 * Reacts to the newsletter switch. It stores the choice, copies the newsletter status from
 * userSession and shows the progress dialog if it is not already up. It then calls
 * fetchUserProfile when the switch is on, or unsubscribeNewsletter when it is off.
 */
package com.calvoro.fantasycricket.activities;

import android.widget.CompoundButton;

class SettingsNotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    final FC_SettingsActivity activity;

    SettingsNotificationToggleListener(FC_SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.postingSettings.setUnSubNewsletter(b);
        activity.newsletterStatus = activity.userSession.getNewsLetters();
        if(activity.progressDialog != null && !activity.progressDialog.isShowing())
            activity.progressDialog.show();
        // These two calls are the ones that SettingsRetryListener repeats for codes 231 and 232.
        if(b) {
            activity.fetchUserProfile();
        }else
            activity.unsubscribeNewsletter();
    }
}
