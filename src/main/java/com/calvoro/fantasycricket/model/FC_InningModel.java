/*
 * Holds one innings as plain values: each setter stores its argument as given and each getter
 * returns it, with no checks, parsing or copying.
 */
package com.calvoro.fantasycricket.model;

import java.util.ArrayList;

/**
 * One innings of the live scorecard: the batting team, its totals and the batting and bowling
 * lines. display tells whether the innings is shown.
 */
public class FC_InningModel {

	private String score;
	private String teamId;
	/**
	 * Runs, wickets, overs and extras are text, so nothing here adds or range-checks them; a
	 * caller needing numbers must parse them and handle the null left by a field never set.
	 */
	private String runs;
	private String wickets;
	private String overs;
	private String extras;
	private boolean display;
	/**
	 * The batting and bowling lists are kept by reference, so a list passed to a setter or got
	 * from a getter is the same object this innings holds.
	 */
	private ArrayList<FC_PlayerModel> batting;
	private ArrayList<FC_PlayerModel> bowling;

	public void setScore(String score) {
		this.score = score;
	}
	public String getTeamId() {
		return teamId;
	}
	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}
	public String getRuns() {
		return runs;
	}
	public void setRuns(String runs) {
		this.runs = runs;
	}
	public String getWickets() {
		return wickets;
	}
	public void setWickets(String wickets) {
		this.wickets = wickets;
	}
	public String getOvers() {
		return overs;
	}
	public void setOvers(String overs) {
		this.overs = overs;
	}
	public String getExtras() {
		return extras;
	}
	public void setExtras(String extras) {
		this.extras = extras;
	}
	public boolean isDisplay() {
		return display;
	}
	public void setDisplay(boolean display) {
		this.display = display;
	}
	public ArrayList<FC_PlayerModel> getBatting() {
		return batting;
	}
	public void setBatting(ArrayList<FC_PlayerModel> batting) {
		this.batting = batting;
	}
	public ArrayList<FC_PlayerModel> getBowling() {
		return bowling;
	}
	public void setBowling(ArrayList<FC_PlayerModel> bowling) {
		this.bowling = bowling;
	}

}
