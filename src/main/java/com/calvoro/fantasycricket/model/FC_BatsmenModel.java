/*
 * Holds one innings scorecard as plain text values: team totals of runs, wickets and overs, extras
 * and run rate, plus the list of per-batsman rows. Each field has a getter and a setter that store
 * and return the value as given, with no parsing or checks, so every number stays a string until a
 * caller converts it.
 */
package com.calvoro.fantasycricket.model;

import java.util.ArrayList;

/**
 * Model class for batsmen score.
 */
public class FC_BatsmenModel {
    private String totalRuns;
    private String totalWickets;
    private String totalOvers;
    private String extra;
    private String runRate;
    /**
     * The setter keeps the caller's list object itself, so later changes to that list show through
     * the getter. It stays null until set.
     */
    private ArrayList<FC_BatsmenScoreModel> batsmenScore;

    public String getTotalRuns() {
        return totalRuns;
    }

    public void setTotalRuns(String totalRuns) {
        this.totalRuns = totalRuns;
    }

    public String getTotalWickets() {
        return totalWickets;
    }

    public void setTotalWickets(String totalWickets) {
        this.totalWickets = totalWickets;
    }

    public String getTotalOvers() {
        return totalOvers;
    }

    public void setTotalOvers(String totalOvers) {
        this.totalOvers = totalOvers;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getRunRate() {
        return runRate;
    }

    public void setRunRate(String runRate) {
        this.runRate = runRate;
    }

    public ArrayList<FC_BatsmenScoreModel> getBatsmenScore() {
        return batsmenScore;
    }

    public void setBatsmenScore(ArrayList<FC_BatsmenScoreModel> batsmenScore) {
        this.batsmenScore = batsmenScore;
    }
}
