// Stand-in for the Facebook Android SDK's com.facebook.share.model.ShareContent (facebook-android-sdk 4.x): what a
// share dialog posts.
package com.facebook.share.model;

import android.net.Uri;

public abstract class ShareContent {
    private final Uri contentUrl;

    protected ShareContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }
}
