// Stand-in for JIRA Mobile Connect's com.atlassian.jconnect.droid.activity.ViewFeedbackActivity (not served): shows one
// feedback issue, taken from its intent with FeedbackIntents.getIssueFromIntent.
package com.atlassian.jconnect.droid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.atlassian.jconnect.droid.FeedbackIntents;
import com.atlassian.jconnect.droid.jira.Issue;

public class ViewFeedbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Issue issue = FeedbackIntents.getIssueFromIntent(getIntent());
        TextView contents = new TextView(this);
        if (issue != null) {
            setTitle(issue.getKey());
            contents.setText(issue.getSummary() + "\n\n" + issue.getDescription());
        }
        setContentView(contents);
    }
}
