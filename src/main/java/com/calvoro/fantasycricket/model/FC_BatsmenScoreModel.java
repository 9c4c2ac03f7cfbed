package com.calvoro.fantasycricket.model;

/**
 * Model class for one batsman's line in a completed match scorecard. Gson fills the fields from
 * the JSON keys of the same names; fours and sixes come from "4s" and "6s" through their setters.
 * Numeric values are kept as strings.
 */
public class FC_BatsmenScoreModel {
    private String playerName;
    private String dismissed;
    private String runs;
    private String balls;
    private String fours;
    private String sixes;
    private String strikeRate;
    private String fantasyPoints;
    private String position;

    public String getPlayerName() {
        return playerName;
    }

    public String getDismissed() {
        return dismissed;
    }

    public String getRuns() {
        return runs;
    }

    public String getBalls() {
        return balls;
    }

    public String getFours() {
        return fours;
    }

    public void setFours(String fours) {
        this.fours = fours;
    }

    public String getSixes() {
        return sixes;
    }

    public void setSixes(String sixes) {
        this.sixes = sixes;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

    public String getFantasyPoints() {
        return fantasyPoints;
    }

    public String getPosition() {
        return position;
    }
}
