/*
 * Parses two kinds of response: an object of friends under numbered keys, mapped through Gson, and
 * an invite result made of success, failure and already-sent id lists. The invite result lives in
 * a field that each call replaces once the response parses as JSON.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_FantasyFriendsModel;
import com.calvoro.fantasycricket.model.FC_InviteFriendsListModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsParser {

    /**
     * Replaced only after the response parses as JSON. If it doesn't, the call returns the
     * previous call's result, or null before any successful call.
     */
    private FC_InviteFriendsListModel inviteFriendsList;

    public FriendsParser() {

    }

    //for list of friends ...
    public ArrayList<FC_FantasyFriendsModel> parseFriends(String responce) {
        ArrayList<FC_FantasyFriendsModel> friends = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(responce);
            int length = jsonObject.length();
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // The same numbered-key walk as the fixtures: keys "0" to count−1. A gap in the
            // numbering leaves higher keys unread, and a value that is not an object stops the
            // walk with what was collected.
            for (int i = 0; i < length; i++) {
                if (jsonObject.has(String.valueOf(i)) && !jsonObject.isNull(String.valueOf(i)) && jsonObject.getJSONObject(String.valueOf(i)) != null)
                    friends.add(gson.fromJson(jsonObject.getJSONObject(String.valueOf(i)).toString(), FC_FantasyFriendsModel.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return friends;
    }

    //for invite friends results
    public FC_InviteFriendsListModel parseInviteFriendsList(String responce) {
        try {
            JSONObject jsonObject = new JSONObject(responce);
            inviteFriendsList = new FC_InviteFriendsListModel();
            // The lists are read in the order success, failure, already-sent. A missing array
            // throws and leaves that list and every later one unset on the returned model; for
            // example, no "failureList" gives a model with only the success list.
            JSONArray successArray = jsonObject.getJSONArray("successList");
            ArrayList<String> successList = new ArrayList<>();
            for (int i = 0; i < successArray.length(); i++) {
                successList.add(successArray.getString(i));
            }
            inviteFriendsList.setSuccessList(successList);

            JSONArray failureArray = jsonObject.getJSONArray("failureList");
            ArrayList<String> failureList = new ArrayList<>();
            for (int i = 0; i < failureArray.length(); i++) {
                failureList.add(failureArray.getString(i));
            }
            inviteFriendsList.setFailureList(failureList);

            JSONArray alreadySentArray = jsonObject.getJSONArray("alreadySentList");
            ArrayList<String> alreadySendFriends = new ArrayList<>();
            for (int i = 0; i < alreadySentArray.length(); i++) {
                alreadySendFriends.add(alreadySentArray.getString(i));
            }
            inviteFriendsList.setAlreadySentList(alreadySendFriends);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return inviteFriendsList;
    }


}
