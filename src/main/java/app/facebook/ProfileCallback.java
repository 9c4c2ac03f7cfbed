package app.facebook;

import com.facebook.AccessToken;
import com.facebook.ah;
import com.facebook.aq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a UserProfile from the JSON and reports it, and separately reports response.a() as a
 * LoginError when present.
 */
class ProfileCallback implements  ah {

final FacebookLoginHandler handler;
    final  AccessToken token;

    ProfileCallback(FacebookLoginHandler handler, AccessToken token) {
        this.handler = handler;
        this.token=token;
    }

    @Override
    public void a(JSONObject object, aq response) {
        if (object!=null) {
            UserProfile profile = new UserProfile();
            try {
                // A missing name is only logged, so the profile's name stays null.
                profile.setName(object.getString("name"));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                profile.setEmail(object.getString("email"));

            } catch (JSONException e) {
                // A missing email becomes the text "Not Available" instead of null.
                profile.setEmail("Not Available");
                e.printStackTrace();
            }
            // The id comes from the token this request was made with, not from the JSON.
            profile.setId(token.i());

            handler.loginListener.onProfileResult(profile,null);
        }
        // Checked apart from object, so one response can produce both a profile call and an error
        // call.
        if(response.a()!=null){

            LoginError error=new LoginError();
            error.setDetail(response.a().e());
            error.setTitle(response.a().f());
            error.setMessage(response.a().d());
            handler.loginListener.onProfileResult(null,error);
        }
    }

}
