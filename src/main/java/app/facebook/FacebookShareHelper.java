/*
 * Shares links through the Facebook share dialog or the Messenger dialog for an activity that must
 * implement ShareListener. The constructor initialises the SDK and registers a ShareCallback on
 * the ShareDialog through a CallbackManager, so the host has to pass its activity results to
 * onActivityResult for ShareCallback to report back. Messenger sharing uses the static
 * MessageDialog.show, which has no callback registered here, so its outcome never reaches
 * ShareCallback.
 */
package app.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;

public class FacebookShareHelper {
    private final Context appContext;

    private final CallbackManager callbackManager;
    private final ShareDialog shareDialog;
    private final Activity activity;
    ShareListener listener;
    public FacebookShareHelper(Context appContext,Activity activity, Context context) {
        this.appContext=appContext;
        this.activity=activity;
        FacebookSdk.sdkInitialize(context);

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(activity);

        shareDialog.registerCallback(callbackManager, new ShareCallback(this));
        // The cast throws ClassCastException unless the activity implements ShareListener;
        // ShareCallback reads this field.
        listener=(ShareListener)activity;
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void share(String title, String description,String linkUrl,String imageUrl){

        // When the dialog cannot show link content, nothing is shown and the listener gets no
        // call.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(title)
                    .setContentDescription(description)
                    .setContentUrl(Uri.parse(linkUrl))
                    .setImageUrl(Uri.parse(imageUrl))
                    .build();


            shareDialog.show(linkContent);

        }
    }

    public boolean shareViaMessenger(String url, String title,String description,String picture){

        boolean wasPublished;
        if (isMessengerInstalled(activity)) {
            ShareLinkContent shareContent = new ShareLinkContent.Builder()
                    .setContentTitle(title)
                    .setContentDescription(description)
                    .setContentUrl(Uri.parse(url))
                    .setImageUrl(Uri.parse(picture))
                    .build();
            MessageDialog.show(activity, shareContent);
            // True means the dialog was opened, not that a message was sent.
            wasPublished=true;
        } else {
           wasPublished=false;
        }
        return  wasPublished;
    }
    private static boolean isMessengerInstalled(Context context) {
        try {
            // Installation is tested by looking up package info; flags 0 asks for no extra data,
            // and NameNotFoundException is read as not installed.
            context.getPackageManager().getPackageInfo(
                    "com.facebook.orca",
                    0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
