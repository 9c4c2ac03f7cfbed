/*
 * Turns the playerScore array of a JSON object into a list of FC_StatsModel entries, mapping each
 * element with Gson and ranking it by its array position. Elements that fail to map are skipped,
 * and a missing playerScore or bad JSON yields an empty list.
 */
package com.calvoro.fantasycricket.parser;

import com.google.gson.Gson;
import com.calvoro.fantasycricket.model.FC_StatsModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerStatsParser {

    public ArrayList<FC_StatsModel> parse(String json){

        JSONArray jsonArray;
        ArrayList<FC_StatsModel> list=new ArrayList<>();
         try {
               JSONObject player=new JSONObject(json);
               jsonArray=player.getJSONArray("playerScore");
              int len=jsonArray.length();
             Gson gson=new Gson();
               for(int i=0;i<len;i++)
               {
                   FC_StatsModel model = new FC_StatsModel();
                   try{
                       model = gson.fromJson(jsonArray.getJSONObject(i).toString(), FC_StatsModel.class);
                       // Rank is the array index plus one, counted before any skipping, so a
                       // failed second element leaves ranks 1, 3 and so on.
                       model.setPlayerRank(i+1);
                       } catch (Exception e) {
                                 continue;
                                        }
                       list.add(model);
               }
         } catch (JSONException e) {
             e.printStackTrace();
         }
         return list;
    }
}
