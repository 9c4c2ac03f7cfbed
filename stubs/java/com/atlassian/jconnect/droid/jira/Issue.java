// Stand-in for JIRA Mobile Connect's com.atlassian.jconnect.droid.jira.Issue (not served): a feedback issue, passed
// between the feedback screens as a Parcelable.
package com.atlassian.jconnect.droid.jira;

import android.os.Parcel;
import android.os.Parcelable;

public class Issue implements Parcelable {
    private final String key;
    private final String summary;
    private final String description;

    public Issue(String key, String summary, String description) {
        this.key = key;
        this.summary = summary;
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(summary);
        dest.writeString(description);
    }

    public static final Creator<Issue> CREATOR = new Creator<Issue>() {
        @Override
        public Issue createFromParcel(Parcel source) {
            return new Issue(source.readString(), source.readString(), source.readString());
        }

        @Override
        public Issue[] newArray(int size) {
            return new Issue[size];
        }
    };
}
