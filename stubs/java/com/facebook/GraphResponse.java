// Stand-in for the Facebook Android SDK's com.facebook.GraphResponse (facebook-android-sdk 4.x): the answer to a
// GraphRequest, either a JSON object or an error.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject graphObject;
    private final FacebookRequestError error;

    GraphResponse(JSONObject graphObject, FacebookRequestError error) {
        this.graphObject = graphObject;
        this.error = error;
    }

    public final JSONObject getJSONObject() {
        return graphObject;
    }

    public final FacebookRequestError getError() {
        return error;
    }
}
