// Stand-in for JIRA Mobile Connect's com.atlassian.jconnect.droid.jira.Issue (not served): the Parcelable feedback
// issue FeedbackIntents puts in and takes from an intent.
package com.atlassian.jconnect.droid.jira;

import android.os.Parcel;
import android.os.Parcelable;

public class Issue implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
