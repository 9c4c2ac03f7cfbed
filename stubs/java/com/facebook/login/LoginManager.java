// Stand-in for the Facebook Android SDK's com.facebook.login.LoginManager (facebook-android-sdk 4.x). As in the SDK, a
// login starts FacebookActivity for a result; the result comes back through the activity's onActivityResult and the
// CallbackManager, which makes the new token the current one and calls the registered FacebookCallback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    private static volatile LoginManager instance;

    LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * The cast throws ClassCastException for any other CallbackManager, where the SDK throws a
     * FacebookException asking for the manager made by its Factory.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), new CallbackManagerImpl.Callback() {
                    @Override
                    public boolean onActivityResult(int resultCode, Intent data) {
                        return LoginManager.this.onActivityResult(resultCode, data, callback);
                    }
                });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(activity, FacebookActivity.class);
        intent.putExtra(FacebookActivity.EXTRA_ACTION, FacebookActivity.ACTION_LOGIN);
        intent.putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }

    /**
     * Only the access token is cleared here, while the SDK's logOut also sets the current Profile
     * to null.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (data == null || data.getStringExtra(FacebookActivity.EXTRA_ACCESS_TOKEN) == null) {
            callback.onError(new FacebookException("Unexpected call to LoginManager.onActivityResult"));
        } else {
            AccessToken token = new AccessToken(data.getStringExtra(FacebookActivity.EXTRA_ACCESS_TOKEN),
                    data.getStringExtra(FacebookActivity.EXTRA_USER_ID),
                    data.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS));
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        }
        return true;
    }
}
