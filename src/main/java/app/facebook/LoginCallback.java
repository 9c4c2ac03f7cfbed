package app.facebook;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Turns login outcomes into LoginListener calls; a successful login also starts a profile request.
 */
class LoginCallback implements FacebookCallback<LoginResult> {

    final FacebookLoginHandler handler;

    LoginCallback(FacebookLoginHandler handler) {
        this.handler=handler;
    }
    @Override
    public void onSuccess(LoginResult loginResult) {
        handler.accessToken = loginResult.getAccessToken();
        // Success needs "email" in the permissions of the new token; otherwise the listener gets false and a
        // permission error.
        if(handler.accessToken.getPermissions().contains("email")) {
            handler.requestProfile(loginResult.getAccessToken());
            // Login success is reported here, but the profile arrives separately through
            // onProfileResult.
            handler.loginListener.onLoginResult(true, null);
        }
        else {
            LoginError error=new LoginError();
            error.setTitle("Permission Missing");
            error.setMessage("Permission Is Needed For Using This App.");
            error.setDetail("");
            handler.loginListener.onLoginResult(false, error);
        }
    }

    @Override
    public void onCancel() {
        // Checks whether a stored token with the email permission is still available
        handler.accessToken= AccessToken.getCurrentAccessToken();
        // The stored token may be null, so it is checked before its permissions are read.
        if(handler.accessToken!=null && handler.accessToken.getPermissions().contains("email")) {
            handler.requestProfile(handler.accessToken);
            handler.loginListener.onLoginResult(true, null);
            return;
        }
        else {
            LoginError error=new LoginError();
            error.setTitle("Permission Missing");
            error.setMessage("Permission Is Needed For Using This App.");
            error.setDetail("");
        }
        LoginError error=new LoginError();
        error.setTitle("Login Cancelled");
        error.setMessage("Login Using Facebook Cancelled");
        error.setDetail("Facebook Login Cancelled");
        handler.loginListener.onLoginResult(false, error);
    }

    /**
     * Any exception becomes the same fixed error; the exception itself is not passed to the
     * listener.
     */
    @Override
    public void onError(FacebookException exception) {

        LoginError error=new LoginError();
        error.setTitle("Login Error");
        error.setMessage("Login Using Facebook Failed");
        error.setDetail("Sorry something went wrong. Please try GooglePlus Or Fantasy Cricket Login");
        handler.loginListener.onLoginResult(false, error);


    }
}
