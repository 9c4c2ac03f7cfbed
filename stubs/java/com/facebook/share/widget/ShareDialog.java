// Stand-in for the Facebook Android SDK's com.facebook.share.widget.ShareDialog (facebook-android-sdk 4.x). As in the
// SDK, show() starts FacebookActivity for a result, which comes back through the activity's onActivityResult and the
// CallbackManager to the registered FacebookCallback, with the post id on success.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /** Links can always be shared (through the web dialog when the Facebook app is missing). */
    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return ShareLinkContent.class.isAssignableFrom(contentType);
    }

    /**
     * The cast throws ClassCastException for a CallbackManager of another class, where the SDK
     * throws a FacebookException.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode(), new CallbackManagerImpl.Callback() {
                    @Override
                    public boolean onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_CANCELED) {
                            callback.onCancel();
                        } else if (data == null) {
                            callback.onError(new FacebookException("Unexpected share result"));
                        } else {
                            callback.onSuccess(new Sharer.Result(data.getStringExtra(FacebookActivity.EXTRA_POST_ID)));
                        }
                        return true;
                    }
                });
    }

    /**
     * Always goes to FacebookActivity here, whatever is installed, while the SDK chooses between
     * the Facebook app, the feed dialog and the web dialog.
     */
    public void show(ShareContent content) {
        activity.startActivityForResult(shareIntent(activity, content),
                CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode());
    }

    static Intent shareIntent(Activity activity, ShareContent content) {
        Intent intent = new Intent(activity, FacebookActivity.class);
        intent.putExtra(FacebookActivity.EXTRA_ACTION, FacebookActivity.ACTION_SHARE);
        intent.setData(content.getContentUrl());
        if (content instanceof ShareLinkContent) {
            ShareLinkContent link = (ShareLinkContent) content;
            Uri image = link.getImageUrl();
            intent.putExtra("title", link.getContentTitle());
            intent.putExtra("description", link.getContentDescription());
            intent.putExtra("picture", image == null ? null : image.toString());
        }
        return intent;
    }
}
