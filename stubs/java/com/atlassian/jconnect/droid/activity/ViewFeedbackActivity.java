// Stand-in for JIRA Mobile Connect's com.atlassian.jconnect.droid.activity.ViewFeedbackActivity (not served): the screen
// FeedbackIntents.createViewFeedbackIntent opens; nothing in the app opens it.
package com.atlassian.jconnect.droid.activity;

import android.app.Activity;

public class ViewFeedbackActivity extends Activity {
}
