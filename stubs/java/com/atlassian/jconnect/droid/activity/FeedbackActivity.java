// Stand-in for JIRA Mobile Connect's com.atlassian.jconnect.droid.activity.FeedbackActivity (not served): a feedback
// form for the e-mail and user id in its intent (FeedbackIntents.createFeedbackIntent), a text box and Send. There is
// no JIRA server here: Send files the feedback as an issue kept in this process, which FeedbackInboxActivity lists.
package com.atlassian.jconnect.droid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.atlassian.jconnect.droid.jira.Issue;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends Activity {
    static final List<Issue> issues = new ArrayList<>();

    private EditText feedbackText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String email = getIntent().getStringExtra("email");
        final String userId = getIntent().getStringExtra("userId");
        setTitle("Feedback");

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        TextView from = new TextView(this);
        from.setText("From: " + email + " (user " + userId + ")");
        form.addView(from);
        feedbackText = new EditText(this);
        feedbackText.setHint("Your feedback");
        feedbackText.setMinLines(4);
        form.addView(feedbackText);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(email, userId);
            }
        });
        form.addView(send);
        setContentView(form);
    }

    private void send(String email, String userId) {
        String text = feedbackText.getText().toString().trim();
        if (text.isEmpty()) {
            feedbackText.setError("Please enter your feedback");
            return;
        }
        synchronized (issues) {
            String summary = text.split("\n", 2)[0];
            issues.add(new Issue("FEEDBACK-" + (issues.size() + 1), summary,
                    text + "\n\nE-mail: " + email + "\nUser id: " + userId));
        }
        Toast.makeText(this, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
        finish();
    }
}
