/*
 * Runs Facebook login for an activity that must also implement LoginListener. The constructor
 * initialises the SDK and registers a LoginCallback on the shared LoginManager. login() then asks
 * for the email read permission, and the host must pass its activity results to onActivityResult
 * so the CallbackManager can reach LoginCallback. On success LoginCallback stores the token here
 * and calls requestProfile, whose asynchronous reply goes to ProfileCallback.
 */
package app.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import java.util.Arrays;

public class FacebookLoginHandler extends BaseLoginHandler {

    private final Context appContext;

    private final CallbackManager callbackManager;
    private final Activity activity;
    final LoginListener loginListener;


     AccessToken accessToken;

    public FacebookLoginHandler(Context context,Activity callback,Context contex) {
        this.appContext=context;
        this.activity=callback;
        // The cast throws ClassCastException unless the activity implements LoginListener.
        this.loginListener =(LoginListener)callback;


        FacebookSdk.sdkInitialize(contex);

        callbackManager = CallbackManager.Factory.create();

        // Starts as the SDK's cached token, which may be null; LoginCallback replaces it.
        accessToken= AccessToken.getCurrentAccessToken();
        LoginManager.getInstance().registerCallback(callbackManager, new LoginCallback(this));
    }
    public void login() {
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email"));
    }
    public boolean logOut() {
       LoginManager.getInstance().logOut();
        // Returns false on every call; the value says nothing about the logout.
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
    final void requestProfile(AccessToken accessToken){
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new ProfileCallback(this,accessToken));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);

        request.executeAsync();
    }



}
