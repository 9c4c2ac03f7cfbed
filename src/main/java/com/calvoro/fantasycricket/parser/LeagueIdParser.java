/*
 * Extracts the "leagueId" value from a JSON response.
 */
package com.calvoro.fantasycricket.parser;

import org.json.JSONException;
import org.json.JSONObject;

public class LeagueIdParser {

    private String LEAGUE_ID="leagueId";

    public String parseLeagueId(String response){
        String leagueId = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Null is returned when the key is absent or the response is not valid JSON.
            if(jsonObject.has(LEAGUE_ID))
                leagueId = jsonObject.getString(LEAGUE_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return leagueId;
    }
}
