// Stand-in for the Facebook Android SDK's com.facebook.GraphRequest (facebook-android-sdk 4.x). The Graph API cannot be
// reached here: the stand-in answers "me" for a token of the stand-in user with the asked fields of that user (id,
// name and e-mail; id and name when no "fields" parameter is given, as the Graph API does), and any other token with
// the Graph API's invalid-token error.
package com.facebook;

import android.os.AsyncTask;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public final void setParameters(Bundle parameters) {
        this.parameters = parameters;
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
            JSONObject user = new JSONObject()
                    .put("id", FacebookActivity.USER_ID)
                    .put("name", FacebookActivity.USER_NAME)
                    .put("email", FacebookActivity.USER_EMAIL);
            JSONObject me = new JSONObject();
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                me.putOpt(field, user.opt(field));
            }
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
