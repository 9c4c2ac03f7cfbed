/*
 * Gathers what is shown for one match scorecard: its ids and status, player-of-the-match names,
 * free-text messages, title, name, slug and venue, both teams, the toss, a nested
 * FC_LiveScoreModel for the live state, and a list of FC_InningModel innings. Like the other
 * models, it is a mutable bean with String fields and no validation. It hands out its lists and
 * nested objects by reference.
 */
package com.calvoro.fantasycricket.model;

import java.util.ArrayList;

public class FC_LiveScorecardModel {
	
	private String matchId;
	private String gameStatus;
	
	/**
	 * Two forms of the player-of-the-match name are kept side by side, a full name and a shorter
	 * name.
	 */
	private String momFullName;
	private String momName;
	
	private String description;
	
	/**
	 * Messages are split into one info string, one completed string and a list for any further
	 * lines.
	 */
	private String otherMsgInfo;
	private String otherMsgCompleted;
	private ArrayList<String> otherMsgOthers;
	
	private String touramentId;
	private String matchTitle;
	private String matchName;
	private String matchNameSlug;
	private String matchVenue;
	private FC_TeamModel team1;
	private FC_TeamModel team2;
	/**
	 * Live state is held in a separate FC_LiveScoreModel, so the score, the batters and the chase
	 * figures live there rather than on this class.
	 */
	private FC_LiveScoreModel livescore;
	private String toss;
	
	/**
	 * The setter stores the caller's list itself, so later edits to that list are visible through
	 * getInnings.
	 */
	private ArrayList<FC_InningModel> innings;
	
	public String getTouramentId() {
		return touramentId;
	}
	public void setTouramentId(String touramentId) {
		this.touramentId = touramentId;
	}
	public String getMatchId() {
		return matchId;
	}
	public void setMatchId(String matchId) {
		this.matchId = matchId;
	}
	public String getGameStatus() {
		return gameStatus;
	}
	public void setGameStatus(String gameStatus) {
		this.gameStatus = gameStatus;
	}
	public String getMomFullName() {
		return momFullName;
	}
	public void setMomFullName(String momFullName) {
		this.momFullName = momFullName;
	}
	public String getMomName() {
		return momName;
	}
	public void setMomName(String momName) {
		this.momName = momName;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getOtherMsgInfo() {
		return otherMsgInfo;
	}
	public void setOtherMsgInfo(String otherMsgInfo) {
		this.otherMsgInfo = otherMsgInfo;
	}
	public String getOtherMsgCompleted() {
		return otherMsgCompleted;
	}
	public void setOtherMsgCompleted(String otherMsgCompleted) {
		this.otherMsgCompleted = otherMsgCompleted;
	}
	public ArrayList<String> getOtherMsgOthers() {
		return otherMsgOthers;
	}
	public void setOtherMsgOthers(ArrayList<String> otherMsgOthers) {
		this.otherMsgOthers = otherMsgOthers;
	}
	public String getMatchTitle() {
		return matchTitle;
	}
	public void setMatchTitle(String matchTitle) {
		this.matchTitle = matchTitle;
	}
	public String getMatchName() {
		return matchName;
	}
	public void setMatchName(String matchName) {
		this.matchName = matchName;
	}
	public String getMatchNameSlug() {
		return matchNameSlug;
	}
	public void setMatchNameSlug(String matchNameSlug) {
		this.matchNameSlug = matchNameSlug;
	}
	public String getMatchVenue() {
		return matchVenue;
	}
	public void setMatchVenue(String matchVenue) {
		this.matchVenue = matchVenue;
	}
	public FC_TeamModel getTeam1() {
		return team1;
	}
	public void setTeam1(FC_TeamModel team1) {
		this.team1 = team1;
	}
	public FC_TeamModel getTeam2() {
		return team2;
	}
	public void setTeam2(FC_TeamModel team2) {
		this.team2 = team2;
	}
	public FC_LiveScoreModel getLivescore() {
		return livescore;
	}
	public void setLivescore(FC_LiveScoreModel livescore) {
		this.livescore = livescore;
	}
	public String getToss() {
		return toss;
	}
	public void setToss(String toss) {
		this.toss = toss;
	}
	public ArrayList<FC_InningModel> getInnings() {
		return innings;
	}
	public void setInnings(ArrayList<FC_InningModel> innings) {
		this.innings = innings;
	}
	
}
