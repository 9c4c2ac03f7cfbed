// Stand-in for JIRA Mobile Connect's com.atlassian.jconnect.droid.activity.FeedbackActivity (not served): a feedback
// form for the e-mail and user id in its intent (FeedbackIntents.createFeedbackIntent), a text box and Send. There is
// no JIRA server here: Send thanks the user and closes the form.
package com.atlassian.jconnect.droid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class FeedbackActivity extends Activity {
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
                send();
            }
        });
        form.addView(send);
        setContentView(form);
    }

    private void send() {
        String text = feedbackText.getText().toString().trim();
        if (text.isEmpty()) {
            feedbackText.setError("Please enter your feedback");
            return;
        }
        Toast.makeText(this, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
        finish();
    }
}
