/*
 * Maps JSON response text keyed "0", "1", ... to FC_LeagueMaster lists in two ways. parseLeagues
 * copies each known field by hand, reading every value as a string and flattening the nested
 * topUserInfo object into top-user fields; parseLeagueList lets Gson map each entry whole. In
 * both, only keys "0" to count-1 are visited, so with keys "0", "1" and "5" the count is 3 and "5"
 * is never read.
 */
package com.calvoro.fantasycricket.parser;

import com.google.gson.Gson;
import com.calvoro.fantasycricket.model.FC_LeagueMaster;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LeagueParser
{
	public ArrayList<FC_LeagueMaster> parseLeagues(String response)
	{
		ArrayList<FC_LeagueMaster> arrLeagues = new ArrayList<FC_LeagueMaster>();
		try {
			JSONObject jsonObject = new JSONObject(response);
			FC_LeagueMaster league;
			int length = jsonObject.length();
			for(int i=0;i<length;i++)
			{
				// A fresh model on each pass keeps one league's fields from leaking into the next.
				league = new FC_LeagueMaster();
				if(jsonObject.has(String.valueOf(i)) && !jsonObject.isNull(String.valueOf(i)))
				{
					// A non-object value throws to the outer catch, which ends the loop and
					// returns the leagues gathered so far.
					if(jsonObject.getJSONObject(String.valueOf(i))!=null)
					{
						try {
							JSONObject jObject = jsonObject.getJSONObject(String.valueOf(i));
							// An absent or null key leaves the model field unset rather than
							// failing.
							if(jObject.has("leagueId") && !jObject.isNull("leagueId"))
							{
								league.setLeagueId(jObject.getString("leagueId"));
							}
							if(jObject.has("leagueName") && !jObject.isNull("leagueName"))
							{
								league.setLeagueName(jObject.getString("leagueName"));
							}
							if(jObject.has("type") && !jObject.isNull("type"))
							{
								league.setType(jObject.getString("type"));
							}
							if(jObject.has("rank") && !jObject.isNull("rank"))
							{
								league.setLeagueRank(jObject.getString("rank"));
							}
							if(jObject.has("score") && !jObject.isNull("score"))
							{
								league.setScore(jObject.getString("score"));
							}
							if(jObject.has("totalTeams") && !jObject.isNull("totalTeams"))
							{
								league.setTotalTeams(jObject.getString("totalTeams"));
							}
							if(jObject.has("topUserInfo") && !jObject.isNull("topUserInfo"))
							{
								if(jObject.getJSONObject("topUserInfo")!=null)
								{
									// A failure inside topUserInfo keeps the league fields already
									// copied, and the league is still added.
									try {
										JSONObject topUserObject = jObject.getJSONObject("topUserInfo");
										if(topUserObject.has("userName") && !topUserObject.isNull("userName"))
										{
											league.setTopUserName(topUserObject.getString("userName"));
										}
										if(topUserObject.has("teamName") && !topUserObject.isNull("teamName"))
										{
											league.setTopUserTeamName(topUserObject.getString("teamName"));
										}
										if(topUserObject.has("userScore") && !topUserObject.isNull("userScore"))
										{
											league.setTopUserScore(topUserObject.getString("userScore"));
										}
										if(topUserObject.has("imageUrl") && !topUserObject.isNull("imageUrl"))
										{
											league.setTopUserImageUrl(topUserObject.getString("imageUrl"));
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Reached even after an inner exception, so a partly filled league is
						// still listed.
						arrLeagues.add(league);
					}
				}				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrLeagues;
	}
	public ArrayList<FC_LeagueMaster> parseLeagueList(String response)
	{
		ArrayList<FC_LeagueMaster> arrLeagueMaster = new ArrayList<FC_LeagueMaster>();
		try {
			JSONObject jsonObject = new JSONObject(response);
			int length = jsonObject.length();
			Gson gson = new Gson();
			FC_LeagueMaster leagueMaster;
			for(int i=0;i<length;i++)
			{
				if(jsonObject.has(String.valueOf(i)) && !jsonObject.isNull(String.valueOf(i)))
				{
					if(jsonObject.getJSONObject(String.valueOf(i))!=null)
					{
						try {
							leagueMaster = gson.fromJson(jsonObject.getJSONObject(String.valueOf(i)).toString(), FC_LeagueMaster.class);
						} catch (Exception e) {
							// Unlike parseLeagues, an entry Gson cannot map is dropped instead of
							// being added partly filled.
							continue;
						}
						arrLeagueMaster.add(leagueMaster);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arrLeagueMaster;
	}
}
