/*
 * Reads a match's name, short name and time left from a JSON string into this object and returns
 * the same instance, so it can be chained after the constructor.
 */
package com.calvoro.fantasycricket.parser;

import org.json.JSONObject;

public class MatchInfo {

    private String shortName;
    private String name;
    private String timeLeft;

    public String getShortName() {
        return shortName;
    }

    /**
     * Setters are private; values change only through parse.
     */
    private void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getName() {
        return name;
    }

    private void setName(String name) {
        this.name = name;
    }

    public String getTimeLeft() {
        return timeLeft;
    }

    private void setTimeLeft(String timeLeft) {
        this.timeLeft = timeLeft;
    }

    /**
     * Each key is copied only when present and not JSON null, so absent keys keep their previous
     * value.
     */
    public MatchInfo parse(String response) {
        try {
            JSONObject responseObj = new JSONObject(response);
            if(responseObj.has("matchName") && !responseObj.isNull("matchName")){
                setName(responseObj.getString("matchName"));
            }
            if(responseObj.has("matchShortName") && !responseObj.isNull("matchShortName")){
                setShortName(responseObj.getString("matchShortName"));
            }
            if(responseObj.has("timeLeft") && !responseObj.isNull("timeLeft")){
                setTimeLeft(responseObj.getString("timeLeft"));
            }
        } catch (Exception e) {

        }
        // Any exception is swallowed; the instance comes back with whatever fields were set.
        return this;
    }
}
