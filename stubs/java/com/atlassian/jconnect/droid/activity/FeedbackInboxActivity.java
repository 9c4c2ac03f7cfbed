// Stand-in for JIRA Mobile Connect's com.atlassian.jconnect.droid.activity.FeedbackInboxActivity (not served): the screen
// FeedbackIntents.createFeedbackInboxIntent opens; nothing in the app opens it.
package com.atlassian.jconnect.droid.activity;

import android.app.Activity;

public class FeedbackInboxActivity extends Activity {
}
