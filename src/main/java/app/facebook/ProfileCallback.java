/*
 * Handles the reply to the Graph me request made by FacebookLoginHandler.requestProfile, calling
 * onProfileResult on the handler's listener.
 */
package app.facebook;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a UserProfile from the JSON and reports it, and separately reports response.getError() as a
 * LoginError when present.
 */
class ProfileCallback implements  GraphRequest.GraphJSONObjectCallback {

final FacebookLoginHandler handler;
    final  AccessToken token;

    ProfileCallback(FacebookLoginHandler handler, AccessToken token) {
        this.handler = handler;
        this.token=token;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // A null object skips the profile, but the error check below still runs.
        if (object!=null) {
            UserProfile profile = new UserProfile();
            try {
                profile.setName(object.getString("name"));

            } catch (JSONException e) {
                // A missing name is only logged, leaving the profile's name null.
                e.printStackTrace();
            }

            try {
                profile.setEmail(object.getString("email"));

            } catch (JSONException e) {
                // A missing email becomes the fixed text Not Available instead of null.
                profile.setEmail("Not Available");
                e.printStackTrace();
            }
            // The id comes from the token captured at request time, not from the JSON id field.
            profile.setId(token.getUserId());

            handler.loginListener.onProfileResult(profile,null);
        }
        // Checked independently of the object, so one reply could yield both a profile call and an
        // error call.
        if(response.getError()!=null){

            LoginError error=new LoginError();
            error.setDetail(response.getError().getErrorMessage());
            error.setTitle(response.getError().getErrorUserTitle());
            error.setMessage(response.getError().getErrorUserMessage());
            handler.loginListener.onProfileResult(null,error);
        }
    }

}
