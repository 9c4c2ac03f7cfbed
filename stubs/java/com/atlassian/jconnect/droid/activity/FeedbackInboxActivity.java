// Stand-in for JIRA Mobile Connect's com.atlassian.jconnect.droid.activity.FeedbackInboxActivity (not served): lists
// the feedback sent from FeedbackActivity; a tap opens it in ViewFeedbackActivity.
package com.atlassian.jconnect.droid.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.atlassian.jconnect.droid.FeedbackIntents;
import com.atlassian.jconnect.droid.jira.Issue;

import java.util.ArrayList;
import java.util.List;

public class FeedbackInboxActivity extends ListActivity {
    private final List<Issue> shown = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Feedback inbox");
    }

    @Override
    protected void onResume() {
        super.onResume();
        shown.clear();
        List<String> summaries = new ArrayList<>();
        synchronized (FeedbackActivity.issues) {
            shown.addAll(FeedbackActivity.issues);
        }
        for (Issue issue : shown) {
            summaries.add(issue.getKey() + ": " + issue.getSummary());
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, summaries));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        startActivity(FeedbackIntents.createViewFeedbackIntent(this, shown.get(position)));
    }
}
