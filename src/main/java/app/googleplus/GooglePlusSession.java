package app.googleplus;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.p;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.api.t;
import com.google.android.gms.plus.d_2;

//This Helper Class Encapsulates all the calls and connection request to google services
public class GooglePlusSession implements r,t {
    private final Activity activity;
    private p client;
    /**
     * Builds the client but does not connect; callers must call connect() afterwards.
     */
    public GooglePlusSession(Activity activity) {
        this.activity = activity;
        if (client == null) {
            client = new q(activity).a((r)this)
                    .a((t) this)
                    .a(d_2.c)
                    .a(d_2.d)
                    .a(d_2.e)
                    .b();
        }
    }

    /**
     * Connection callbacks are empty, so this class reports nothing to its callers.
     */
    @Override
    public void a(Bundle bundle) {

    }

    @Override
    public void a(int i) {

    }

    /**
     * Skipped when d() is already true, so repeated calls do not call b() again.
     */
    public void connect(){
        if (client != null && !client.d()) {
            client.b();
        }
    }

    @Override
    public void a(ConnectionResult connectionResult) {

    }

    public boolean isConnected(){
        return client != null && client.d();
    }

    /**
     * Does nothing unless d() is true; h.a runs on the client before c().
     */
    public void signOut(){
        if (client != null && client.d()) {
            d_2.h.a(client);
            client.c();
        }
    }
}
