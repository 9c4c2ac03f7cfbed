/*
 * Turns JSON response strings into player models: a list of per-player statistics, or a single
 * player info object. parsePlayerStats walks numbered player entries by hand, copies four string
 * fields and flattens each stats section into KeyValuePair lists. parsePlayerInfo instead hands
 * the whole object to Gson. On malformed JSON both print the stack trace and return what they have
 * so far, either a partly filled list or a default model.
 */
package com.calvoro.fantasycricket.parser;

import com.google.gson.Gson;
import com.calvoro.fantasycricket.classes.KeyValuePair;
import com.calvoro.fantasycricket.model.FC_PlayerInfoModel;
import com.calvoro.fantasycricket.model.FC_PlayerStatsModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerJsonParser {

    /**
     * Returns one FC_PlayerStatsModel per readable player entry, in the order of their numeric
     * keys; the list is empty, not null, when result is not valid JSON.
     */
    public ArrayList<FC_PlayerStatsModel> parsePlayerStats(String result) {

        ArrayList<FC_PlayerStatsModel> response_models = new ArrayList<FC_PlayerStatsModel>();

        try {
            JSONObject json = new JSONObject(result);

            // length counts every top-level key, so the loop probes only "0" through length-1: for
            // keys "0" and "1" it reads both, but for keys "0" and "2" length is 2, "1" is absent
            // and "2" is never visited.
            int length = json.length();

            // players are stored under the keys "0", "1", ...
            for (int i = 0; i < length; i++) {

                // Missing entries and JSON null entries are skipped without error.
                if (json.has(String.valueOf(i)) && !json.isNull(String.valueOf(i))) {
                    // getJSONObject throws a JSONException if the entry is not an object; this
                    // call sits outside the per-player try, so that exception reaches the outer
                    // catch and ends the whole parse with only the players already added.
                    if (json.getJSONObject(String.valueOf(i)) != null) {

                        FC_PlayerStatsModel model = new FC_PlayerStatsModel();

                        // Any exception while reading this player, such as a stats section that is
                        // not an array, drops the whole player, so no partly filled model is
                        // added.
                        try {
                            JSONObject object = json.getJSONObject(String.valueOf(i));

                            // Each scalar field is copied only when present and not null;
                            // otherwise its setter is never called and the model's own default
                            // stands.
                            if (object.has("playerId") && !object.isNull("playerId")) {
                                model.setPlayerId(object.getString("playerId"));
                            }

                            if (object.has("playerName") && !object.isNull("playerName")) {
                                model.setPlayerName(object.getString("playerName"));
                            }

                            if (object.has("type") && !object.isNull("type")) {
                                model.setPlayerType(object.getString("type"));
                            }

                            if (object.has("imageUrl") && !object.isNull("imageUrl")) {
                                model.setPlayerImageUrl(object.getString("imageUrl"));
                            }

                            if (object.has("batting") && !object.isNull("batting")) {
                                if (object.getJSONArray("batting") != null) {
                                    // Every object in the array is flattened into one list:
                                    // [{"a":"1"},{"b":"2","c":"3"}] gives three pairs in array
                                    // order, and a key repeated in two objects yields two pairs.
                                    JSONArray jArray = object.getJSONArray("batting");
                                    int jArrayLength = jArray.length();

                                    List<KeyValuePair> battingStats = new ArrayList<KeyValuePair>();

                                    for (int j = 0; j < jArrayLength; j++) {
                                        JSONObject jObj = jArray.getJSONObject(j);

                                        Iterator<String> keys = jObj.keys();
                                        while (keys.hasNext()) {
                                            String key = keys.next();
                                            // If getString fails for a value, the exception is
                                            // caught below and this player is discarded.
                                            String value = jObj.getString(key);
                                            KeyValuePair pair = new KeyValuePair(key, value);
                                            battingStats.add(pair);
                                        }
                                    }
                                    // Assigned even when the array is empty, so an empty JSON
                                    // array gives an empty list rather than leaving the field
                                    // untouched.
                                    model.battingStats = battingStats;
                                }
                            }

                            // Bowling, fielding and otherStats repeat the batting steps, each into
                            // its own list.
                            if (object.has("bowling") && !object.isNull("bowling")) {
                                if (object.getJSONArray("bowling") != null) {
                                    JSONArray jArray = object.getJSONArray("bowling");
                                    int jArrayLength = jArray.length();

                                    List<KeyValuePair> bowlingStats = new ArrayList<KeyValuePair>();

                                    for (int j = 0; j < jArrayLength; j++) {
                                        JSONObject jObj = jArray.getJSONObject(j);

                                        Iterator<String> keys = jObj.keys();
                                        while (keys.hasNext()) {
                                            String key = keys.next();
                                            String value = jObj.getString(key);
                                            KeyValuePair pair = new KeyValuePair(key, value);
                                            bowlingStats.add(pair);
                                        }
                                    }
                                    model.bowlingStats = bowlingStats;
                                }
                            }

                            if (object.has("fielding") && !object.isNull("fielding")) {
                                if (object.getJSONArray("fielding") != null) {
                                    JSONArray jArray = object.getJSONArray("fielding");
                                    int jArrayLength = jArray.length();

                                    List<KeyValuePair> fieldingStats = new ArrayList<KeyValuePair>();

                                    for (int j = 0; j < jArrayLength; j++) {
                                        JSONObject jObj = jArray.getJSONObject(j);

                                        Iterator<String> keys = jObj.keys();
                                        while (keys.hasNext()) {
                                            String key = keys.next();
                                            String value = jObj.getString(key);
                                            KeyValuePair pair = new KeyValuePair(key, value);
                                            fieldingStats.add(pair);
                                        }
                                    }
                                    // The fielding list is stored in the field named
                                    // feildingStats.
                                    model.feildingStats = fieldingStats;
                                }
                            }

                            if (object.has("otherStats") && !object.isNull("otherStats")) {
                                if (object.getJSONArray("otherStats") != null) {
                                    JSONArray jArray = object.getJSONArray("otherStats");
                                    int jArrayLength = jArray.length();

                                    List<KeyValuePair> otherStats = new ArrayList<KeyValuePair>();

                                    for (int j = 0; j < jArrayLength; j++) {
                                        JSONObject jObj = jArray.getJSONObject(j);

                                        Iterator<String> keys = jObj.keys();
                                        while (keys.hasNext()) {
                                            String key = keys.next();
                                            String value = jObj.getString(key);
                                            KeyValuePair pair = new KeyValuePair(key, value);
                                            otherStats.add(pair);
                                        }
                                    }
                                    model.otherStats = otherStats;
                                }
                            }

                        }

                        catch (Exception e) {
                            // continue jumps past the add below, so a failed player is left out of
                            // the result.
                            continue;
                        }
                        response_models.add(model);

                    }

                } // end of if condition

            } // end of for loop

        } // end of try
        catch (JSONException e) {
            // Reached on invalid JSON or a non-object entry; the list built so far is returned.
            e.printStackTrace();
        }
        return response_models;
    }

    /**
     * Checks that result parses as a JSON object, then lets Gson map its fields onto
     * FC_PlayerInfoModel by field name.
     */
    public FC_PlayerInfoModel parsePlayerInfo(String result) {
        // Fresh default model, returned when either parse step fails, so callers get an object
        // rather than null.
        FC_PlayerInfoModel mod = new FC_PlayerInfoModel();

        try {
            JSONObject json = new JSONObject(result);

            Gson gson = new Gson();
            FC_PlayerInfoModel model;

            try {
                // Gson is given the re-serialised text of the org.json object, not result itself.
                model = gson.fromJson(json.toString(), FC_PlayerInfoModel.class);
                mod = model;

            } catch (Exception e) {
                // After a Gson failure mod still holds the default instance.
                e.printStackTrace();
            }

        } // end of try
        catch (JSONException e) {
            e.printStackTrace();
        }
        return mod;
    }

}
