/*
 * Converts the liveScore array of a JSON response into FC_SingleLitzScore objects, one per element
 * and in array order. The battingTeam object fills the team-one fields and bowlingTeam the
 * team-two fields, each with name, abbreviation, image, runs, overs, wickets and inning;
 * match-level fields such as ids, name, status, result and index follow. All values are read as
 * strings, and a key that is absent or null leaves its field unset.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_SingleLitzScore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LitzScoreParser 
{
	public ArrayList<FC_SingleLitzScore> parseLiveScores(String response)
	{
		ArrayList<FC_SingleLitzScore> arrLiveScores = new ArrayList<FC_SingleLitzScore>();
		try {
			JSONObject jsonObject = new JSONObject(response);
			// A missing or null liveScore yields an empty list, not an error.
			if(jsonObject.has(String.valueOf("liveScore")) && !jsonObject.isNull(String.valueOf("liveScore")))
			{
				// A liveScore that is not an array throws JSONException, which also yields an
				// empty list.
				if(jsonObject.getJSONArray(String.valueOf("liveScore"))!=null)
				{
					JSONArray jArray = jsonObject.getJSONArray("liveScore");
					for(int i=0;i<jArray.length();i++)
					{
						FC_SingleLitzScore singleLitzScore = new FC_SingleLitzScore();
						// An element that is not an object throws to the outer catch, so the loop
						// ends and only earlier elements are returned; with three elements and a
						// bad second one, one score comes back.
						JSONObject jObject = jArray.getJSONObject(i);
						// Only presence is tested here: a battingTeam that is null or not an
						// object throws and ends the whole parse the same way.
						if(jObject.has("battingTeam"))
						{
							JSONObject teamObject = jObject.getJSONObject("battingTeam");
							// Each team sub-key is checked for presence and null, so a partial
							// team object still fills the fields it has.
							if(teamObject.has("teamName") && !teamObject.isNull(String.valueOf("teamName")))
							{
								singleLitzScore.setTeamOneName(teamObject.getString("teamName"));
							}
							if(teamObject.has("teamAbbreviation") && !teamObject.isNull(String.valueOf("teamAbbreviation")))
							{
								singleLitzScore.setTeamOneAbbreviation(teamObject.getString("teamAbbreviation"));
							}
							if(teamObject.has("imageUrl") && !teamObject.isNull(String.valueOf("imageUrl")))
							{
								singleLitzScore.setTeamOneImageUrl(teamObject.getString("imageUrl"));
							}
							
							if(teamObject.has("runs") && !teamObject.isNull(String.valueOf("runs")))
							{
								singleLitzScore.setTeamOneRuns(teamObject.getString("runs"));
							}
							if(teamObject.has("overs") && !teamObject.isNull(String.valueOf("overs")))
							{
								singleLitzScore.setTeamOneOvers(teamObject.getString("overs"));
							}
							if(teamObject.has("wickets") && !teamObject.isNull(String.valueOf("wickets")))
							{
								singleLitzScore.setTeamOneWickets(teamObject.getString("wickets"));
							}
							if(teamObject.has("inning") && !teamObject.isNull(String.valueOf("inning")))
							{
								singleLitzScore.setTeamOneInning(teamObject.getString("inning"));
							}
						}
						// Same pattern as battingTeam but filling team two; a null bowlingTeam
						// likewise ends the parse.
						if(jObject.has("bowlingTeam"))
						{
							JSONObject bowlingTeamObject = jObject.getJSONObject("bowlingTeam");
							if(bowlingTeamObject.has("teamName") && !bowlingTeamObject.isNull(String.valueOf("teamName")))
							{
								singleLitzScore.setTeamTwoName(bowlingTeamObject.getString("teamName"));
							}
							if(bowlingTeamObject.has("teamAbbreviation") && !bowlingTeamObject.isNull(String.valueOf("teamAbbreviation")))
							{
								singleLitzScore.setTeamTwoAbbreviation(bowlingTeamObject.getString("teamAbbreviation"));
							}
							if(bowlingTeamObject.has("imageUrl") && !bowlingTeamObject.isNull(String.valueOf("imageUrl")))
							{
								singleLitzScore.setTeamTwoImageUrl(bowlingTeamObject.getString("imageUrl"));
							}
							
							if(bowlingTeamObject.has("runs") && !bowlingTeamObject.isNull(String.valueOf("runs")))
							{
								singleLitzScore.setTeamTwoRuns(bowlingTeamObject.getString("runs"));
							}
							if(bowlingTeamObject.has("overs") && !bowlingTeamObject.isNull(String.valueOf("overs")))
							{
								singleLitzScore.setTeamTwoOvers(bowlingTeamObject.getString("overs"));
							}
							if(bowlingTeamObject.has("wickets") && !bowlingTeamObject.isNull(String.valueOf("wickets")))
							{
								singleLitzScore.setTeamTwoWickets(bowlingTeamObject.getString("wickets"));
							}
							if(bowlingTeamObject.has("inning") && !bowlingTeamObject.isNull(String.valueOf("inning")))
							{
								singleLitzScore.setTeamTwoInning(bowlingTeamObject.getString("inning"));
							}
						}
						// Match-level keys are read from the element itself, not from a team
						// object.
						if(jObject.has("tournamentId") && !jObject.isNull("tournamentId"))
						{
							singleLitzScore.setTournamnentId(jObject.getString("tournamentId"));
						}
						if(jObject.has("rulesId") && !jObject.isNull("rulesId"))
						{
							singleLitzScore.setRulesID(jObject.getString("rulesId"));
						}
						
						if(jObject.has("matchId") && !jObject.isNull("matchId"))
						{
							singleLitzScore.setMatchId(jObject.getString("matchId"));
						}
						if(jObject.has("thirdPartyMatchKey") && !jObject.isNull("thirdPartyMatchKey"))
						{
							singleLitzScore.setThirdPartyMatchKey(jObject.getString("thirdPartyMatchKey"));
						}
						if(jObject.has("matchFullName") && !jObject.isNull("matchFullName"))
						{
							singleLitzScore.setMatchFullName(jObject.getString("matchFullName"));
						}
						if(jObject.has("matchStatus") && !jObject.isNull("matchStatus"))
						{
							singleLitzScore.setMatchStatus(jObject.getString("matchStatus"));
						}
						if(jObject.has("matchResult") && !jObject.isNull("matchResult"))
						{
							singleLitzScore.setMatchResult(jObject.getString("matchResult"));
						}
						
						if(jObject.has("teams") && !jObject.isNull("teams"))
						{
							singleLitzScore.setTeams(jObject.getString("teams"));
						}
						if(jObject.has("matchIndex") && !jObject.isNull("matchIndex"))
						{
							singleLitzScore.setMatchIndex(jObject.getString("matchIndex"));
						}
						// An element with neither team is still added, with only its match-level fields.
						arrLiveScores.add(singleLitzScore);
					}
				}
			}
		} catch (JSONException e) {
			// The list built so far is returned even after an error, and is never null.
			e.printStackTrace();
		}
		return arrLiveScores;
	}
}
