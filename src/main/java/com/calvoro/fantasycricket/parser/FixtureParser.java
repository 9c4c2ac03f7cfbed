/*
 * Converts a JSON object keyed "0", "1", "2"… into fixture models through Gson, returning an empty
 * list when the response is not valid JSON.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_SingleFixture;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FixtureParser {

    public ArrayList<FC_SingleFixture> parseFixtures(String responce) {
        ArrayList<FC_SingleFixture> singleFixtures = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(responce);
            int length = jsonObject.length();
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // Only keys "0" to count−1 are tried. {"0":{…},"2":{…}} has two keys, so "0" and "1"
            // are looked up and "2" is never read.
            for (int i = 0; i < length; i++) {
                // A value here that is not an object throws JSONException, which ends the loop
                // with the fixtures already added.
                if (jsonObject.has(String.valueOf(i)) && !jsonObject.isNull(String.valueOf(i)) && jsonObject.getJSONObject(String.valueOf(i)) != null)
                    singleFixtures.add(gson.fromJson(jsonObject.getJSONObject(String.valueOf(i)).toString(), FC_SingleFixture.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return singleFixtures;
    }

}
