/*
 * Turns a JSON response holding a "list" array into blocked-user models, copying realName, userId
 * and imageUrl when present and non-null. A response that is not JSON, or one without a "list"
 * array, yields an empty list.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_BlockUsersModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockUsersParser {
    public ArrayList<FC_BlockUsersModel> parseBlockUsers(String responce) {
        ArrayList<FC_BlockUsersModel> blockUsersModels = new ArrayList<>();
        FC_BlockUsersModel blockUsersModel = new FC_BlockUsersModel();
        try {
            JSONObject jsonObject = new JSONObject(responce);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i=0; i<jsonArray.length(); i++) {
                try {
                    // A fresh model for each entry, so one entry's fields never carry into the
                    // next.
                    blockUsersModel = new FC_BlockUsersModel();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    if(jsonObject1.has("realName") && !jsonObject1.isNull("realName"))
                        blockUsersModel.setRealName(jsonObject1.getString("realName"));
                    if(jsonObject1.has("userId") && !jsonObject1.isNull("userId"))
                        blockUsersModel.setUserId(jsonObject1.getString("userId"));
                    if(jsonObject1.has("imageUrl") && !jsonObject1.isNull("imageUrl"))
                        blockUsersModel.setImageUrl(jsonObject1.getString("imageUrl"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Added even when the entry failed, so the result has one element per array entry,
                // some possibly with no fields set.
                blockUsersModels.add(blockUsersModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return blockUsersModels;
    }
}
