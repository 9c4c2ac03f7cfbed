/*
 * Supplies an auth type named "anonymous" whose auth data is just a fresh random UUID under "id";
 * it accepts any data passed to a(JSONObject) and does nothing in b().
 */
package com.parse;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

class a_2 extends fe {

    @Override
    public String c() {
        return "anonymous";
    }

    @Override
    public boolean a(JSONObject facebookAuthData) {
        return true;
    }

    @Override
    public void b() {

    }

    public JSONObject a() throws JSONException {
        JSONObject authData = new JSONObject();
        authData.put("id", UUID.randomUUID().toString());
        return authData;
    }
}
