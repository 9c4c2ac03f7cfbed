/*
 * Opens a Google+ share screen for an activity that must implement GooglePlusShareListener and
 * reports success back to it. share() builds a PlusShare intent and starts it for a result; the
 * host must pass that result to onActivityResult.
 */
package app.googleplus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.plus.PlusShare;

public class GooglePlusShareHandler extends BaseGooglePlusShare {

    private  final GooglePlusShareListener listener;
    private final Activity activity;
    private final Context context;
private Intent shareIntent;
    public GooglePlusShareHandler(Context context,Activity a) {

        this.context=context;
        this. activity=a;
        // The cast throws ClassCastException unless the activity implements
        // GooglePlusShareListener.
        listener =(GooglePlusShareListener)a;
    }
    public void share(String text, String title,String description,String link,String imageUrl  ){

        Uri uri=Uri.parse(imageUrl);
         shareIntent = new PlusShare.Builder(activity)
                .setText((CharSequence) text)
                .setType("text/plain")   // mime type
                .setContentDeepLinkId("FantasyCricket-Post", title, description, uri)
                .setContentUrl(Uri.parse(link))
                .getIntent();
         // Request code 9000 must match the check in onActivityResult.
         activity.startActivityForResult(shareIntent, 9000);


    }

    public void onActivityResult(int requestCode, int resultCode )  {
        if(requestCode == 9000) {
            // Only RESULT_OK reaches the listener; a cancel or any other result produces no call
            // at all.
            if(resultCode == activity.RESULT_OK) {
                listener.onShareResult(true);

            }
        }

    }




}
