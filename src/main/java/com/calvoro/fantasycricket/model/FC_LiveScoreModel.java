/*
 * Holds one snapshot of a live innings for display: which team bats and which bowls, the current
 * score, the two batters at the crease and the bowler, recent balls and commentary, chase figures
 * and both teams' totals. It is a plain mutable bean with no logic. Every value, including counts
 * and rates, is kept as the String it was set with, so a caller that needs arithmetic must parse
 * it.
 */
package com.calvoro.fantasycricket.model;

import java.util.ArrayList;

public class FC_LiveScoreModel {
	private String currentBattingTeam;
    private String currentBowlingTeam;
    
    private String currentScore;
    /**
     * Both batters and the bowler use FC_PlayerModel, so one object carries batting fields such as
     * runs and balls next to bowling fields such as overs and wickets.
     */
    private FC_PlayerModel striker;
    private FC_PlayerModel nonstriker;
    private FC_PlayerModel bowler;
    
    
    /**
     * Both recentOvers and commentary hold FC_OverDetails entries (comment, ball index, run), so
     * one ball record type serves both lists.
     */
    private ArrayList<FC_OverDetails> recentOvers; 
    
    private ArrayList<FC_OverDetails> commentary;
    
    /**
     * Chase values are stored exactly as set, and nothing here checks that the target or the run
     * rates are numeric.
     */
    private String chase_Target;
    private String chase_Title;
    private String chase_RRR;
    private String chase_CRR;
    
    private boolean DLApplied;
    
    /**
     * Each team's total is kept as separate runs, wickets and overs strings rather than as one
     * combined score string like currentScore.
     */
    private String team1Runs;
    private String team1Wickets;
    private String team1Overs;
    
    private String team2Runs;
    private String team2Wickets;
    private String team2Overs;
    
   
    
	public String getCurrentBattingTeam() {
		return currentBattingTeam;
	}
	public void setCurrentBattingTeam(String currentBattingTeam) {
		this.currentBattingTeam = currentBattingTeam;
	}
	public String getCurrentBowlingTeam() {
		return currentBowlingTeam;
	}
	public void setCurrentBowlingTeam(String currentBowlingTeam) {
		this.currentBowlingTeam = currentBowlingTeam;
	}
	public String getCurrentScore() {
		return currentScore;
	}
	public void setCurrentScore(String currentScore) {
		this.currentScore = currentScore;
	}
	public FC_PlayerModel getStriker() {
		return striker;
	}
	public void setStriker(FC_PlayerModel striker) {
		this.striker = striker;
	}
	public FC_PlayerModel getNonstriker() {
		return nonstriker;
	}
	public void setNonstriker(FC_PlayerModel nonstriker) {
		this.nonstriker = nonstriker;
	}
	public FC_PlayerModel getBowler() {
		return bowler;
	}
	public void setBowler(FC_PlayerModel bowler) {
		this.bowler = bowler;
	}
	/**
	 * Returns the stored list itself, not a copy, so any change made through it shows up in this
	 * model.
	 */
	public ArrayList<FC_OverDetails> getRecentOvers() {
		return recentOvers;
	}
	public void setRecentOvers(ArrayList<FC_OverDetails> recentOvers) {
		this.recentOvers = recentOvers;
	}
	public ArrayList<FC_OverDetails> getCommentary() {
		return commentary;
	}
	public void setCommentary(ArrayList<FC_OverDetails> commentary) {
		this.commentary = commentary;
	}
	public String getChase_Target() {
		return chase_Target;
	}
	public void setChase_Target(String chase_Target) {
		this.chase_Target = chase_Target;
	}
	public String getChase_Title() {
		return chase_Title;
	}
	public void setChase_Title(String chase_Title) {
		this.chase_Title = chase_Title;
	}
	public String getChase_RRR() {
		return chase_RRR;
	}
	public void setChase_RRR(String chase_RRR) {
		this.chase_RRR = chase_RRR;
	}
	public String getChase_CRR() {
		return chase_CRR;
	}
	public void setChase_CRR(String chase_CRR) {
		this.chase_CRR = chase_CRR;
	}
	public boolean isDLApplied() {
		return DLApplied;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, so the plain
	 * assignment needs no this qualifier.
	 */
	public void setDLApplied(boolean dLApplied) {
		DLApplied = dLApplied;
	}
	public String getTeam1Runs() {
		return team1Runs;
	}
	public void setTeam1Runs(String team1Runs) {
		this.team1Runs = team1Runs;
	}
	public String getTeam1Wickets() {
		return team1Wickets;
	}
	public void setTeam1Wickets(String team1Wickets) {
		this.team1Wickets = team1Wickets;
	}
	public String getTeam1Overs() {
		return team1Overs;
	}
	public void setTeam1Overs(String team1Overs) {
		this.team1Overs = team1Overs;
	}
	public String getTeam2Runs() {
		return team2Runs;
	}
	public void setTeam2Runs(String team2Runs) {
		this.team2Runs = team2Runs;
	}
	public String getTeam2Wickets() {
		return team2Wickets;
	}
	public void setTeam2Wickets(String team2Wickets) {
		this.team2Wickets = team2Wickets;
	}
	public String getTeam2Overs() {
		return team2Overs;
	}
	public void setTeam2Overs(String team2Overs) {
		this.team2Overs = team2Overs;
	}
    
}
