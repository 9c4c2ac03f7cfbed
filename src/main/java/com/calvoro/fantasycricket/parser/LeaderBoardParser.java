/*
 * Builds leaderboard lists from JSON response text. parseSingleLeaderBoards puts the current
 * user's entry first and the other users after it, and along the way records the message and live
 * flag, which getMessage and isLiveLeaderboard return afterwards; parseLeaderBoardResults maps
 * index-keyed entries with Gson. The message and live flag are instance fields, so a response
 * without them keeps the values from the previous call.
 */
package com.calvoro.fantasycricket.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calvoro.fantasycricket.model.FC_LeaderBoardResultModel;
import com.calvoro.fantasycricket.model.FC_SingleLeaderBoard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardParser 
{
	private String message="";
	private boolean liveLeaderboard = false;
	public ArrayList<FC_SingleLeaderBoard> parseSingleLeaderBoards(String response)
	{
		ArrayList<FC_SingleLeaderBoard> arrSingleLeaderboard = new ArrayList<FC_SingleLeaderBoard>();
		try {
			JSONObject jsonObject = new JSONObject(response);
			// A missing currentUser key ends parsing at once, returning an empty list and leaving
			// the message and live flag untouched.
			String currentUser = jsonObject.getString("currentUser");
			FC_SingleLeaderBoard currentUserBoard;
			Gson gson = new Gson();
			currentUserBoard = gson.fromJson(currentUser, FC_SingleLeaderBoard.class);
			// A null Gson result is not added, so the list may start with another user.
			if(currentUserBoard!=null)
			{
				arrSingleLeaderboard.add(currentUserBoard);
			}
			try {
				if(jsonObject.has("message"))
				{
					message = jsonObject.getString("message");
				}
				setMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				if(jsonObject.has("liveLeaderboard"))
				{
					liveLeaderboard = jsonObject.getBoolean("liveLeaderboard");
				}
				setLiveLeaderboard(liveLeaderboard);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Without otherUsers the JSONException is caught below and the list holds only the
			// current user.
			JSONArray jArray = jsonObject.getJSONArray("otherUsers");
			int otherLength = jArray.length();
			for(int i=0;i<otherLength;i++)
			{
				try {
					currentUserBoard = gson.fromJson(jArray.getString(i), FC_SingleLeaderBoard.class);
				} catch (Exception e) {
					e.printStackTrace();
					// An entry Gson cannot map is logged and skipped.
					continue;
				}
				arrSingleLeaderboard.add(currentUserBoard);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return arrSingleLeaderboard;
	}
	
	public ArrayList<FC_LeaderBoardResultModel> parseLeaderBoardResults(String response)
	{
		ArrayList<FC_LeaderBoardResultModel> arrLeaderBoardResultModel = new ArrayList<FC_LeaderBoardResultModel>();
		try {
			JSONObject jsonObject = new JSONObject(response);
			Gson gson = new Gson();
			int length = jsonObject.length();
			FC_LeaderBoardResultModel resultModel;
			for(int i=0;i<length;i++)
			{
				// Only keys "0" to count-1 are read, and a non-object value ends the loop through
				// the outer catch.
				if(jsonObject.has(String.valueOf(i)) && !jsonObject.isNull(String.valueOf(i)))
				{
					if(jsonObject.getJSONObject(String.valueOf(i))!=null)
					{
						try {
							resultModel = gson.fromJson(jsonObject.getJSONObject(String.valueOf(i)).toString(), FC_LeaderBoardResultModel.class);
						} catch (Exception e) {
							continue;
						}
						arrLeaderBoardResultModel.add(resultModel);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arrLeaderBoardResultModel;
	}

	public String getMessage() {
		return message;
	}

	private void setMessage(String message) {
		this.message = message;
	}

	public boolean isLiveLeaderboard() {
		return liveLeaderboard;
	}

	private void setLiveLeaderboard(boolean liveLeaderboard) {
		this.liveLeaderboard = liveLeaderboard;
	}
}
