package com.calvoro.fantasycricket.parser;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusParser {

    /**
     * Kept across calls: a failed parse returns the last successful value, or false before any.
     */
    private boolean status;

    public StatusParser() {

    }

    /**
     * Reads the "status" key; a missing key or an unreadable value counts as a failure.
     */
    public boolean parseStatus(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            status = jsonObject.getBoolean("status");
        } catch (NumberFormatException | JSONException e) {
            e.printStackTrace();
        }
        return status;
    }
}
