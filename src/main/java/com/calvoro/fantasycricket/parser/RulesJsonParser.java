/*
 * Reads a rules JSON object into one FC_Rules model. The sections "Batting", "Bowling", "Fielding"
 * and "Special Bonus" each hold objects that are flattened into a list of KeyValuePair, and
 * "Notes" becomes a plain list of strings. The sections are read in that fixed order inside one
 * try, so a JSONException in any section stops the ones after it, while those already read stay
 * set on the returned model.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.classes.KeyValuePair;
import com.calvoro.fantasycricket.response_classes.FC_Rules;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RulesJsonParser {

    /**
     * Returns a model rather than null when the JSON is bad; missing or null sections leave their
     * fields unset, and invalid JSON yields an untouched new FC_Rules.
     */
    public FC_Rules parseRules(String result) {

        FC_Rules model = new FC_Rules();

        try {
            JSONObject object = new JSONObject(result);

            // Batting rows are stored in matchRules, Bowling in teamRules and Fielding in
            // playerRules, so a change to either the keys or the fields must keep this mapping.
            if (object.has("Batting") && !object.isNull("Batting")) {
                if (object.getJSONArray("Batting") != null) {
                    JSONArray jArray = object.getJSONArray("Batting");
                    int jArrayLength = jArray.length();

                    List<KeyValuePair> matchRules = new ArrayList<KeyValuePair>();

                    // Every key of every object becomes its own pair:
                    // [{"a":"1"},{"b":"2","c":"3"}] gives three pairs in array order.
                    for (int j = 0; j < jArrayLength; j++) {
                        JSONObject jObj = jArray.getJSONObject(j);

                        Iterator<String> keys = jObj.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // If an element is not an object or a value cannot be read as a
                            // string, the JSONException ends parsing here and every later section
                            // is skipped.
                            String value = jObj.getString(key);
                            KeyValuePair pair = new KeyValuePair(key, value);
                            matchRules.add(pair);
                        }
                    }
                    model.matchRules = matchRules;
                }
            }

            if (object.has("Bowling") && !object.isNull("Bowling")) {
                if (object.getJSONArray("Bowling") != null) {
                    JSONArray jArray = object.getJSONArray("Bowling");
                    int jArrayLength = jArray.length();

                    List<KeyValuePair> teamRules = new ArrayList<KeyValuePair>();

                    for (int j = 0; j < jArrayLength; j++) {
                        JSONObject jObj = jArray.getJSONObject(j);

                        Iterator<String> keys = jObj.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String value = jObj.getString(key);
                            KeyValuePair pair = new KeyValuePair(key, value);
                            teamRules.add(pair);
                        }
                    }
                    model.teamRules = teamRules;
                }
            }

            if (object.has("Fielding") && !object.isNull("Fielding")) {
                if (object.getJSONArray("Fielding") != null) {
                    JSONArray jArray = object.getJSONArray("Fielding");
                    int jArrayLength = jArray.length();

                    List<KeyValuePair> playerRules = new ArrayList<KeyValuePair>();

                    for (int j = 0; j < jArrayLength; j++) {
                        JSONObject jObj = jArray.getJSONObject(j);

                        Iterator<String> keys = jObj.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String value = jObj.getString(key);
                            KeyValuePair pair = new KeyValuePair(key, value);
                            playerRules.add(pair);
                        }
                    }
                    model.playerRules = playerRules;
                }
            }

            // The key contains a space and must match the JSON exactly.
            if (object.has("Special Bonus") && !object.isNull("Special Bonus")) {
                if (object.getJSONArray("Special Bonus") != null) {
                    JSONArray jArray = object.getJSONArray("Special Bonus");
                    int jArrayLength = jArray.length();

                    List<KeyValuePair> bonusRules = new ArrayList<KeyValuePair>();

                    for (int j = 0; j < jArrayLength; j++) {
                        JSONObject jObj = jArray.getJSONObject(j);

                        Iterator<String> keys = jObj.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String value = jObj.getString(key);
                            KeyValuePair pair = new KeyValuePair(key, value);
                            bonusRules.add(pair);
                        }
                    }
                    model.bonusRules = bonusRules;
                }
            }

            // Notes is an array of strings, not objects, so each element goes straight into
            // ruleNames with no key.
            if (object.has("Notes") && !object.isNull("Notes")) {
                if (object.getJSONArray("Notes") != null) {
                    JSONArray jArray = object.getJSONArray("Notes");
                    int jArrayLength = jArray.length();

                    List<String> rulesName = new ArrayList<String>();

                    for (int j = 0; j < jArrayLength; j++) {
                        rulesName.add(jArray.getString(j));
                    }
                    model.ruleNames = rulesName;
                }
            }
        } // end of try
        catch (JSONException e) {
            // Reached on invalid JSON or a malformed section; the model keeps whatever sections
            // were filled before the error.
            e.printStackTrace();
        }
        return model;
    }
}
