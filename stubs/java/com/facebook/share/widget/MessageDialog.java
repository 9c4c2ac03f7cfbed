// Stand-in for the Facebook Android SDK's com.facebook.share.widget.MessageDialog (facebook-android-sdk 4.x): sends
// content through Messenger, started for a result like ShareDialog.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.model.ShareContent;

public final class MessageDialog {

    private MessageDialog() {
    }

    public static void show(Activity activity, ShareContent shareContent) {
        activity.startActivityForResult(ShareDialog.shareIntent(activity, shareContent),
                CallbackManagerImpl.RequestCodeOffset.Message.toRequestCode());
    }
}
