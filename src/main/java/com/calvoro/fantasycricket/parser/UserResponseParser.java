/*
 * Turns a JSON string into a TeamSummary by copying four string fields in order. A missing key or
 * malformed JSON stops the copying at that point, and the partly filled summary is still returned.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.response_classes.TeamSummary;

import org.json.JSONException;
import org.json.JSONObject;

public class UserResponseParser {
    public TeamSummary parse(String json){

        TeamSummary model=new TeamSummary();
        try {
             JSONObject obj=new JSONObject(json);
                // Keys map to fields by position: userId to teamName, title to role, signup to
                // teamImageUrl and message to state.
                model.teamName=obj.getString("userId");
                model.role=obj.getString("title");
                model.teamImageUrl=obj.getString("signup");
                model.state=obj.getString("message");
        }
        catch (NumberFormatException ex){
            ex.printStackTrace();
        }catch (JSONException e) {

        }
        return model;
    }
}
