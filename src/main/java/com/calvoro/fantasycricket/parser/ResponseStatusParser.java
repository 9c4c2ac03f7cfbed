/*
 * Reads the boolean status field of a JSON response; invalid JSON or a missing or unreadable
 * status gives false.
 */
package com.calvoro.fantasycricket.parser;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseStatusParser 
{
	public boolean parseStatus(String response)
	{
		boolean status = false;
		try {
			JSONObject object = new JSONObject(response);
			status = object.getBoolean("status");
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			status = false;
		}
		return status;
	}
}
