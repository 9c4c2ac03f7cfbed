package app.googleplus;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

/**
 * Connects to Google Play Services and reports the signed-in profile; the activity must implement
 * GooglePlusLoginListener.
 */
public class GooglePlusLoginHandler extends BaseGooglePlusLogin  implements GoogleApiClient.ConnectionCallbacks ,GoogleApiClient.OnConnectionFailedListener{


    private GoogleApiClient client;
    private final Activity activity;

    private boolean resolvingError=false;
    /**
     * Static, so each new handler replaces the context seen by every instance.
     */
    private static Context appContext;

    private  final  GooglePlusLoginListener callback;
    public GooglePlusLoginHandler(Context context, Activity callback) {
        appContext=context;
        this.activity = callback;
        if (client == null) {
            client = new GoogleApiClient.Builder(callback).addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks)this)
                    .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                    .addApi(Plus.API)
                    .addScope(Plus.SCOPE_PLUS_LOGIN)
                    .addScope(Plus.SCOPE_PLUS_PROFILE)
                    .build();

        }
        // Cast runs last; a non-listener activity throws ClassCastException after the client is
        // already built.
        this.callback =(GooglePlusLoginListener)callback;


    }



    //This is called as soon as the Google Play Services is done with connecting the Google Plus Session
    @Override
    public void onConnected(Bundle bundle) {

        // When getCurrentPerson returns null no listener call is made at all.
        if(Plus.PeopleApi.getCurrentPerson(client)!=null){
            com.google.android.gms.plus.model.people.Person person= Plus.PeopleApi.getCurrentPerson(client);
            GooglePlusProfile profile=new GooglePlusProfile();
            profile.setName(person.getDisplayName());
            profile.setEmail(Plus.AccountApi.getAccountName(client));
            profile.setId(person.getId());
            // Requests the larger image size
            profile.setImageUrl(person.getImage().getUrl().replaceAll("sz=50","sz=300"));
            callback.onLoginResult(true,profile);
        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    public void connect(){
        if (client != null && !client.isConnected()) {
            client.connect();
        }
    }
    //if connection to google play services failed and error occured
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        // resolvingError blocks a second resolution while one is pending; onActivityResult clears
        // it.
        if (!resolvingError) {

            if (connectionResult.hasResolution()) {
                resolvingError = true;
                try {
                    // Request code 0 must match the check in onActivityResult.
                    activity.startIntentSenderForResult( connectionResult.getResolution().getIntentSender(), 0, null, 0, 0, 0 );
                } catch (IntentSender.SendIntentException e) {
                        // There was an error with the resolution intent. Try again.

                    resolvingError = false;
                    // The flag is cleared before connect() so a later failure can try a resolution
                    // again.
                    client.connect();
                }
            } else {
                callback.onLoginResult(false, null);
            }
        }

    }
    /**
     * Only request code 0 is handled; the hosting activity must forward its results here.
     */
    public void onActivityResult(int requestCode, int resultCode)
    {   if (requestCode == 0) {
        resolvingError = false;
        if (resultCode == Activity.RESULT_OK) {
            // connect() runs again only on RESULT_OK and only when not already connecting.
            if (!client.isConnecting()) {
                client.connect();
            }
        }
    }

    }

}
