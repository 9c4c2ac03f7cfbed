/*
 * Flattens a user-team response into one list of player models, in the order captain,
 * vice-captain, then playing eleven, with each array entry mapped through Gson. The same pass
 * records the captain and vice-captain player ids, the total score and whether a team exists.
 * These values are held in fields that the getters report, so the getters show what the latest
 * parse found, with earlier values kept wherever a section is absent.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_UserTeamModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for user team data
 */
public class UserTeamParser {

    /**
     * None of these fields is reset between calls. A response without a "captain" array or without
     * "totalScore" leaves the value from an earlier response in place.
     */
    private String captainId;
    private String viceCaptainId;
    private String totalScore;

    private boolean teamCreated;


    /**
     * Returns an empty list for a response that is not JSON. If a section's value is not an array,
     * parsing stops there, the entries from earlier sections are returned and teamCreated is not
     * reset.
     */
    public ArrayList<FC_UserTeamModel> parseUserTeams(String response) {
        ArrayList<FC_UserTeamModel> userTeams = new ArrayList<>();
        try {
            FC_UserTeamModel userTeam = null;
            JSONObject jsonObject = new JSONObject(response);
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // Each section is optional; a missing or null key adds nothing to the list.
            if (jsonObject.has("captain") && !jsonObject.isNull("captain") && (jsonObject.getJSONArray("captain") != null)) {
                JSONArray jsonArray = jsonObject.getJSONArray("captain");
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // If Gson throws, this empty model is what gets added, so each array entry
                        // still gives one element.
                        userTeam = new FC_UserTeamModel();
                        userTeam = gson.fromJson(jsonArray.getString(i), FC_UserTeamModel.class);
                        // With several captain entries, the player id of the last one is kept.
                        setCaptainId(userTeam.getPlayerId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    userTeams.add(userTeam);
                }
            }
            if (jsonObject.has("viceCaptain") && !jsonObject.isNull("viceCaptain") && (jsonObject.getJSONArray("viceCaptain") != null)) {
                JSONArray jsonArray = jsonObject.getJSONArray("viceCaptain");
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        userTeam = new FC_UserTeamModel();
                        userTeam = gson.fromJson(jsonArray.getString(i), FC_UserTeamModel.class);
                        setViceCaptainId(userTeam.getPlayerId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    userTeams.add(userTeam);
                }
            }
            if (jsonObject.has("playingXI") && !jsonObject.isNull("playingXI") && (jsonObject.getJSONArray("playingXI") != null)) {
                JSONArray jsonArray = jsonObject.getJSONArray("playingXI");
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        userTeam = new FC_UserTeamModel();
                        userTeam = gson.fromJson(jsonArray.getString(i), FC_UserTeamModel.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    userTeams.add(userTeam);
                }
            }
            if (jsonObject.has("totalScore") && !jsonObject.isNull("totalScore")) {
                try {
                    setTotalScore(jsonObject.getString("totalScore"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Set to true for every response that gets this far, so only an explicit "teamCreated"
            // value can report false.
            setTeamCreated(true);
            if (jsonObject.has("teamCreated") && !jsonObject.isNull("teamCreated")) {
                try {
                    setTeamCreated(jsonObject.getBoolean("teamCreated"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userTeams;
    }

    private void setCaptainId(String captainId) {
        this.captainId = captainId;
    }

    public String getCaptainId() {
        return captainId;
    }

    private void setViceCaptainId(String viceCaptainId) {
        this.viceCaptainId = viceCaptainId;
    }

    public String getViceCaptainId() {
        return viceCaptainId;
    }

    private void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getTotalScore() {
        return totalScore;
    }

    private void setTeamCreated(boolean teamCreated) {
        this.teamCreated = teamCreated;
    }

    public boolean isTeamCreated() {
        return teamCreated;
    }
}
