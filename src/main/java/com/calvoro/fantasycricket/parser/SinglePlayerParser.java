/*
 * Converts a JSON object keyed "0", "1", and so on into a list of FC_SinglePlayer models via Gson,
 * skipping entries it cannot map and returning an empty or partial list on bad JSON.
 */
package com.calvoro.fantasycricket.parser;

import com.google.gson.Gson;
import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SinglePlayerParser {

    public ArrayList<FC_SinglePlayer> parse(String response){
        ArrayList<FC_SinglePlayer> list = new ArrayList<FC_SinglePlayer>();

        try {
            JSONObject json = new JSONObject(response);
            int length = json.length();
            FC_SinglePlayer player = null;
            Gson gson = new Gson();

            // Keys "0" to size-1 are visited in order; a missing or null key is passed over.
            for (int i = 0; i < length; i++) {
                if(json.has(String.valueOf(i)) && !json.isNull(String.valueOf(i)) && json.getJSONObject(String.valueOf(i)) != null){

                    try {
                        player = gson.fromJson(json.getJSONObject(String.valueOf(i)).toString(), FC_SinglePlayer.class);
                    }catch (Exception e){
                        // A failed Gson mapping skips just this entry.
                        continue;
                    }

                    list.add(player);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
