/*
 * Holds one bowler's figures as strings: name, overs, maidens, runs conceded, wickets, economy
 * rate, fantasy points and position. Only getters are declared, so no code in this class assigns
 * the fields, and each getter returns null unless something outside the class fills them.
 */
package com.calvoro.fantasycricket.model;

/**
 * Model class for bowlers score.
 */
public class FC_BowlersScoreModel {
    private String playerName;
    private String overs;
    private String maidens;
    private String runsConceded;
    private String wickets;
    private String economyRate;
    private String fantasyPoints;
    private String position;

    public String getPlayerName() {
        return playerName;
    }

    public String getOvers() {
        return overs;
    }

    public String getMaidens() {
        return maidens;
    }

    public String getRunsConceded() {
        return runsConceded;
    }

    public String getWickets() {
        return wickets;
    }

    public String getEconomyRate() {
        return economyRate;
    }

    public String getFantasyPoints() {
        return fantasyPoints;
    }

    public String getPosition() {
        return position;
    }
}
