/*
 * Reads the liveScore array of a JSON response into a list of strings, one per element.
 */
package com.calvoro.fantasycricket.parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveScoreStringParser 
{
	private ArrayList<String> liveScores;
	public ArrayList<String> parseLiveScoreList(String response)
	{
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray jArray = jsonObject.getJSONArray("liveScore");
			// The list is replaced only once the array is found; a failed parse returns the
			// previous list, or null at first.
			liveScores = new ArrayList<String>();
			for(int i=0;i<jArray.length();i++)
			{
				liveScores.add(jArray.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return liveScores;
	}
}
