package app.googleplus;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.p;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.api.t;
import com.google.android.gms.plus.d_2;

/**
 * Connects to Google Play Services and reports the signed-in profile; the activity must implement
 * GooglePlusLoginListener.
 */
public class GooglePlusLoginHandler extends BaseGooglePlusLogin  implements r ,t{


    private p client;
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
            client = new q(callback).a((com.google.android.gms.common.api.r)this)
                    .a((t) this)
                    .a(d_2.c)
                    .a(d_2.d)
                    .a(d_2.e)
                    .b();

        }
        // Cast runs last; a non-listener activity throws ClassCastException after the client is
        // already built.
        this.callback =(GooglePlusLoginListener)callback;


    }



    //This is called as soon as the Google Play Services is done with connecting the Google Plus Session
    @Override
    public void a(Bundle bundle) {

        // When g.a returns null no listener call is made at all.
        if(d_2.g.a(client)!=null){
            com.google.android.gms.plus.a.a.a_2 person= d_2.g.a(client);
            GooglePlusProfile profile=new GooglePlusProfile();
            profile.setName(person.f());
            profile.setEmail(person.e());
            profile.setId(d_2.h.b(client));
            // Requests the larger image size
            profile.setImageUrl(person.g().e().replaceAll("sz=50","sz=300"));
            callback.onLoginResult(true,profile);
        }

    }

    @Override
    public void a(int i) {

    }

    public void connect(){
        if (client != null && !client.d()) {
            client.b();
        }
    }
    //if connection to google play services failed and error occured
    @Override
    public void a(ConnectionResult connectionResult) {

        // resolvingError blocks a second resolution while one is pending; onActivityResult clears
        // it.
        if (!resolvingError) {

            if (connectionResult.a()) {
                resolvingError = true;
                try {
                    // Request code 0 must match the check in onActivityResult.
                    activity.startIntentSenderForResult( connectionResult.d().getIntentSender(), 0, null, 0, 0, 0 );
                } catch (IntentSender.SendIntentException e) {
                        // There was an error with the resolution intent. Try again.

                    resolvingError = false;
                    // The flag is cleared before b() so a later failure can try a resolution
                    // again.
                    client.b();
                }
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
            // b() runs again only on RESULT_OK and only when e() is false.
            if (!client.e()) {
                client.b();
            }
        }
    }

    }

}
