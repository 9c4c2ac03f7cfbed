/*
 * Copies "realName" and "birthdate" from a response's "user" object into a new UserPreferences
 * built with the given context.
 */
package com.calvoro.fantasycricket.parser;

import android.content.Context;

import com.calvoro.fantasycricket.classes.UserPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class UserParser {
    /**
     * Unlike the other parsers, JSON errors reach the caller. A response without a "user" key
     * returns the preferences with neither setter called.
     */
    public UserPreferences parseUser(String response, Context context) throws JSONException {
        UserPreferences userPreferences = new UserPreferences(context);
        JSONObject jsonResult = new JSONObject(response);
        if (jsonResult.has("user")) {
            JSONObject jsonObject = jsonResult.getJSONObject("user");
            if (jsonObject.has("realName"))
                userPreferences.setRealName(jsonObject.getString("realName"));
            if (jsonObject.has("birthdate"))
                userPreferences.setBirthdate(jsonObject.getString("birthdate"));
        }
        return userPreferences;
    }
}
