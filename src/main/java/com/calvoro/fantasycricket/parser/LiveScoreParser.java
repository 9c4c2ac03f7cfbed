/*
 * Converts a JSON object whose entries are keyed "0", "1", and so on into a list of
 * FC_UserTeamLiveScore models via Gson, returning an empty or partial list rather than throwing on
 * bad JSON.
 */
package com.calvoro.fantasycricket.parser;

import com.google.gson.Gson;
import com.calvoro.fantasycricket.model.FC_UserTeamLiveScore;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveScoreParser {

    public ArrayList<FC_UserTeamLiveScore> parse(String response){
        ArrayList<FC_UserTeamLiveScore> list = new ArrayList<FC_UserTeamLiveScore>();

        try {
            JSONObject json = new JSONObject(response);
            int length = json.length();
            FC_UserTeamLiveScore model = new FC_UserTeamLiveScore();
            Gson gson = new Gson();
            // Only keys "0" to size-1 are read; a non-object value makes getJSONObject throw,
            // ending the loop through the outer catch.
            for (int i = 0; i < length; i++) {
                if(json.has(String.valueOf(i)) && !json.isNull(String.valueOf(i)) && json.getJSONObject(String.valueOf(i)) != null){
                    try {
                        model = gson.fromJson(json.getJSONObject(String.valueOf(i)).toString(), FC_UserTeamLiveScore.class);
                    }catch (Exception e){
                        // Entries Gson cannot map are skipped.
                        continue;
                    }
                    list.add(model);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
