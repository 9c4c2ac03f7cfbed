package app.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.k;
import com.facebook.l;
import com.facebook.login.r;
import com.facebook.w;

import java.util.Arrays;

/**
 * Runs the Facebook login; the activity passed as callback must implement LoginListener, or the
 * constructor throws ClassCastException.
 */
public class FacebookLoginHandler extends BaseLoginHandler {

    private final Context appContext;

    private final k callbackManager;
    private final Activity activity;
    final LoginListener loginListener;


     AccessToken accessToken;

    public FacebookLoginHandler(Context context,Activity callback,Context contex) {
        this.appContext=context;
        this.activity=callback;
        this.loginListener =(LoginListener)callback;


        w.a(contex);

        callbackManager = l.a();

        // Starts from the stored token; LoginCallback overwrites this field on every outcome.
        accessToken= AccessToken.a();
        r.a().a(callbackManager, new LoginCallback(this));
    }
    public void login() {
        // Asks only for "email", the permission LoginCallback requires before it reports success.
        r.a().a(activity, Arrays.asList("email"));
    }
    public boolean logOut() {
       r.a().b();
        // Returns false whatever happens.
        return false;
    }

    /**
     * The hosting activity must call this from its own onActivityResult; otherwise callbackManager
     * never receives the result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.a(requestCode, resultCode, data);
    }
    final void requestProfile(AccessToken accessToken){
        GraphRequest request = GraphRequest.a(accessToken, new ProfileCallback(this,accessToken));

        request. h();
    }



}
