package app.googleplus;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

//This Helper Class Encapsulates all the calls and connection request to google services
public class GooglePlusSession implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {
    private final Activity activity;
    private GoogleApiClient client;
    /**
     * Builds the client but does not connect; callers must call connect() afterwards.
     */
    public GooglePlusSession(Activity activity) {
        this.activity = activity;
        if (client == null) {
            client = new GoogleApiClient.Builder(activity).addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks)this)
                    .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                    .addApi(Plus.API)
                    .addScope(Plus.SCOPE_PLUS_LOGIN)
                    .addScope(Plus.SCOPE_PLUS_PROFILE)
                    .build();
        }
    }

    /**
     * Connection callbacks are empty, so this class reports nothing to its callers.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Skipped when already connected, so repeated calls do not connect again.
     */
    public void connect(){
        if (client != null && !client.isConnected()) {
            client.connect();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    public boolean isConnected(){
        return client != null && client.isConnected();
    }

    /**
     * Does nothing unless connected; the default account is cleared before disconnect().
     */
    public void signOut(){
        if (client != null && client.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(client);
            client.disconnect();
        }
    }
}
