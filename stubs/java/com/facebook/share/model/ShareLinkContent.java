// Stand-in for the Facebook Android SDK's com.facebook.share.model.ShareLinkContent (facebook-android-sdk 4.x): a link
// to share, with its title, description and image.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Holds only the link, title, description and image; the SDK's ShareLinkContent also carries the
 * shared ShareContent fields such as people ids, place id and ref.
 */
public final class ShareLinkContent extends ShareContent {
    private final String contentTitle;
    private final String contentDescription;
    private final Uri imageUrl;

    private ShareLinkContent(Builder builder) {
        super(builder.contentUrl);
        contentTitle = builder.contentTitle;
        contentDescription = builder.contentDescription;
        imageUrl = builder.imageUrl;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public Uri getImageUrl() {
        return imageUrl;
    }

    public static final class Builder {
        private Uri contentUrl;
        private String contentTitle;
        private String contentDescription;
        private Uri imageUrl;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
