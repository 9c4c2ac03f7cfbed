/*
 * Holds one player's figures for a scorecard line. It mixes batting values (dots, fours, sixes,
 * runs, balls, strike rate, dismissal) with bowling values (runs conceded, overs, maidens,
 * wickets, extras, economy) on one type. Every value is a String with a plain getter and setter,
 * and nothing ties the fields together, so the strike rate is not recomputed when runs or balls
 * change.
 */
package com.calvoro.fantasycricket.model;

public class FC_PlayerModel { 
	public String getFullName() {
		return fullName;
	}

	public String getName() {
		return name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getDots() {
		return dots;
	}

	public String getSixes() {
		return sixes;
	}

	public String getFours() {
		return fours;
	}

	public String getRuns() {
		return runs;
	}

	public String getBalls() {
		return balls;
	}

	public String getStrikeRate() {
		return strikeRate;
	}

	public String getRunsConceded() {
		return runsConceded;
	}

	public String getOvers() {
		return overs;
	}

	public String getMaiden() {
		return maiden;
	}

	public String getWickets() {
		return wickets;
	}

	public String getExtras() {
		return extras;
	}

	public String getEconomy() {
		return economy;
	}

	public String getDismissed() {
		return dismissed;
	}

	/**
	 * The fields are declared after the getters, which makes no difference in Java. Each field
	 * stays null until its setter runs.
	 */
	private String fullName;
	private String name;
	private String imageUrl;
	private String dots;
	private String sixes;
	private String fours;
	private String runs;
	private String balls;
	private String strikeRate;
	/**
	 * runsConceded is kept apart from runs, so the same object can carry a batter's score and a
	 * bowler's cost without the two overlapping.
	 */
	private String runsConceded;
	private String overs;
	private String maiden;
	private String wickets;
	private String extras;
	private String economy;
	private String dismissed;

	public void setDismissed(String dismissed) {
		this.dismissed = dismissed;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setDots(String dots) {
		this.dots = dots;
	}

	public void setSixes(String sixes) {
		this.sixes = sixes;
	}

	public void setFours(String fours) {
		this.fours = fours;
	}

	public void setRuns(String runs) {
		this.runs = runs;
	}

	public void setBalls(String balls) {
		this.balls = balls;
	}

	public void setStrikeRate(String strikeRate) {
		this.strikeRate = strikeRate;
	}

	public void setRunsConceded(String runsConceded) {
		this.runsConceded = runsConceded;
	}

	public void setOvers(String overs) {
		this.overs = overs;
	}

	public void setMaiden(String maiden) {
		this.maiden = maiden;
	}

	public void setWickets(String wickets) {
		this.wickets = wickets;
	}

	public void setExtras(String extras) {
		this.extras = extras;
	}

	public void setEconomy(String economy) {
		this.economy = economy;
	}

}
