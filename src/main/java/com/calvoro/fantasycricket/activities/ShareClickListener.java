/*
 * Opens the feedback screen on click, building the intent with FeedbackIntents from the email and
 * user id in a fresh UserPreferences. The fragment must be attached when clicked, since the
 * preferences, the intent and startActivity all need its activity.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

import com.atlassian.jconnect.droid.FeedbackIntents;
import com.calvoro.fantasycricket.classes.UserPreferences;

/*
                 * In-App Feedback Setup
                 */
class ShareClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    ShareClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UserPreferences prefs = new UserPreferences(fragment.getActivity());
        fragment.startActivity(FeedbackIntents.createFeedbackIntent(fragment.getActivity(), prefs.getEmail(),
                prefs.getUserId()));
    }
}
