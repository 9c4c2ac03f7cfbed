/*
 * Maps a JSON object keyed "0", "1", and so on to a list of FC_MatchResultModel via Gson;
 * malformed JSON yields an empty or partial list.
 */
package com.calvoro.fantasycricket.parser;

import com.google.gson.Gson;
import com.calvoro.fantasycricket.model.FC_MatchResultModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchResultParser {
    public ArrayList<FC_MatchResultModel> parse(String response){
        ArrayList<FC_MatchResultModel> list = new ArrayList<FC_MatchResultModel>();

        try {
            JSONObject json = new JSONObject(response);
            int length = json.length();
            FC_MatchResultModel model;

            Gson gson = new Gson();
            // Only keys "0" through size-1 are read, in order.
            for (int i = 0; i < length; i++) {
                if(json.has(String.valueOf(i)) &&!json.isNull(String.valueOf(i)) && json.getJSONObject(String.valueOf(i)) != null){
                    // Gson errors are not caught in this method and propagate to the caller.
                    model = gson.fromJson(json.getJSONObject(String.valueOf(i)).toString(), FC_MatchResultModel.class);
                    list.add(model);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
