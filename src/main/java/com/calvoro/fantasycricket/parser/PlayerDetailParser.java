/*
 * Parses account JSON into a PlayerDetail and, through parseDetailAndSaveUser, also stores the
 * email and real name in UserPreferences and marks the fantasy account. All three detail methods
 * share buildPlayerDetail; parseTeamInfo separately maps title, status and message onto a
 * TeamInfo.
 */
package com.calvoro.fantasycricket.parser;

import android.content.Context;

import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.response_classes.PlayerDetail;
import com.calvoro.fantasycricket.response_classes.TeamInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerDetailParser 
{
	public PlayerDetail parseDetailAndSaveUser(String response, Context context) 
	{
		UserPreferences pref = new UserPreferences(context);
		try {
			JSONObject object = new JSONObject(response);
			if(object.has("email"))
			{
				pref.setEmail(object.getString("email"));
			}
			if(object.has("realName"))
			{
				pref.setRealName(object.getString("realName"));
			}
			// Reached only if the JSON parsed and neither string read failed; otherwise nothing
			// more is saved, but the detail is still built.
			pref.setFantasyAccount(true);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
		}
		return buildPlayerDetail(response);
	}
	
	public PlayerDetail parseDetail(String response) 
	{
		return buildPlayerDetail(response);
	}
	
	public PlayerDetail parseDetailFromBody(String response) 
	{
		return buildPlayerDetail(response);
	}
	
	private PlayerDetail buildPlayerDetail(String response)
	{
		PlayerDetail detail = new PlayerDetail();
		try {
			JSONObject object = new JSONObject(response);
			// Keys are read in order, and the first missing one stops the rest, leaving those
			// detail fields unassigned.
			detail.code = object.getString("userId");
			detail.message = object.getString("apiKey");
			detail.detail = object.getString("newsLetters");
			detail.enabled = object.getBoolean("DND");
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
		}
		return detail;
	}
	
	public TeamInfo parseTeamInfo(String response)
	{
		TeamInfo info = new TeamInfo();
		try {
			JSONObject object = new JSONObject(response);
			info.label=object.getString("title");
			info.key=object.getString("status");
			info.value = object.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
}
