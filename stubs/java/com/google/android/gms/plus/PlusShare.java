// Stand-in for Google Play services' com.google.android.gms.plus.PlusShare (play-services-plus, not served): builds the
// share intent for the Google+ app, which the activity starts for a result.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class PlusShare {

    protected PlusShare() {
    }

    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_SEND);

        /**
         * The stub ignores launchingActivity, whereas the library's builder keeps the activity it
         * is given.
         */
        public Builder(Activity launchingActivity) {
            intent.setPackage("com.google.android.apps.plus");
        }

        public Builder setText(CharSequence text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public Builder setType(String mimeType) {
            intent.setType(mimeType);
            return this;
        }

        public Builder setContentDeepLinkId(String deepLinkId, String title, String description, Uri thumbnailUri) {
            Bundle metadata = new Bundle();
            metadata.putString("title", title);
            metadata.putString("description", description);
            if (thumbnailUri != null) {
                metadata.putString("thumbnailUrl", thumbnailUri.toString());
            }
            intent.putExtra("com.google.android.apps.plus.CONTENT_DEEP_LINK_ID", deepLinkId);
            intent.putExtra("com.google.android.apps.plus.CONTENT_DEEP_LINK_METADATA", metadata);
            return this;
        }

        public Builder setContentUrl(Uri uri) {
            intent.putExtra("com.google.android.apps.plus.CONTENT_URL", uri.toString());
            return this;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
