// Stand-in for the Facebook Android SDK's com.facebook.GraphRequest (facebook-android-sdk 4.x). The Graph API cannot be
// reached here: the stand-in answers "me" for a token of the stand-in user with that user's id, name and e-mail, and
// any other token with the Graph API's invalid-token error.
package com.facebook;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public final GraphResponse executeAndWait() {
        if (accessToken == null) {
            return new GraphResponse(null, new FacebookRequestError(
                    "An active access token must be used to query information about the current user.", null, null));
        }
        if (!FacebookActivity.USER_ID.equals(accessToken.getUserId())) {
            return new GraphResponse(null, new FacebookRequestError("Invalid OAuth access token.", null, null));
        }
        try {
            JSONObject me = new JSONObject()
                    .put("id", FacebookActivity.USER_ID)
                    .put("name", FacebookActivity.USER_NAME)
                    .put("email", FacebookActivity.USER_EMAIL);
            return new GraphResponse(me, null);
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
    }

    /** Runs the request off the main thread; the callback gets the answer on the main thread. */
    public final GraphRequestAsyncTask executeAsync() {
        GraphRequestAsyncTask task = new GraphRequestAsyncTask(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return task;
    }

    void onCompleted(GraphResponse response) {
        if (callback != null) {
            callback.onCompleted(response.getJSONObject(), response);
        }
    }
}
