/*
 * Builds the intents that open the feedback, inbox and single-issue screens and reads the issue
 * back out. createViewFeedbackIntent and getIssueFromIntent must share the same extra key for the
 * round trip to work.
 */
package com.atlassian.jconnect.droid;

import android.content.Context;
import android.content.Intent;

import com.atlassian.jconnect.droid.activity.FeedbackActivity;
import com.atlassian.jconnect.droid.activity.FeedbackInboxActivity;
import com.atlassian.jconnect.droid.activity.ViewFeedbackActivity;
import com.atlassian.jconnect.droid.jira.Issue;

public final class FeedbackIntents {

    public static Intent createFeedbackIntent(Context context, String emailId,String id) {
        Intent intent= new Intent(context, FeedbackActivity.class);
        intent.putExtra("email",emailId);
        intent.putExtra("userId",id);
        return intent;
    }

    public static Intent createFeedbackInboxIntent(Context context) {
        return new Intent(context, FeedbackInboxActivity.class);
    }

    public static Intent createViewFeedbackIntent(Context context, Issue issue) {
        Intent intent = new Intent(context, ViewFeedbackActivity.class);
        intent.putExtra("com.atlassian.jconnect.droid.issue", issue);
        return intent;
    }

    public static Issue getIssueFromIntent(Intent intent) {
        // Returns null when the intent carries no extra under that key.
        return (Issue) intent.getParcelableExtra("com.atlassian.jconnect.droid.issue");
    }
}
