/*
 * Holds the fields for one scorecard row and lets rows pass between Android components as a
 * Parcel. Callers fill a row with the no-arg constructor and setters, and which fields matter
 * depends on type. writeToParcel and the Parcel constructor must move the same fields in the same
 * order, and CREATOR is how the platform rebuilds a row from a Parcel.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a full scorecard list. type tells the row's kind: 1 innings header, 2 batting
 * header, 3 batsman, 4 innings total, 5 bowling header, 6 bowler, 7 separator.
 */
public class FC_FullScorecardModel implements Parcelable {
	/**
	 * Written and read first in the Parcel, ahead of innings.
	 */
	private int type;
	private int innings;
	/**
	 * The text fields below keep numbers as strings, so values pass through as given and are never
	 * parsed or checked here.
	 */
	private String score;
	private String playerName;
	private String dismissed;
	private String runs;
	private String balls;
	private String fours;
	private String sixes;
	private String strikeRate;
	private String fantasyPoints;
	private String totalWickets;
	private String totalOvers;
	private String totalRuns;
	private String extra;
	private String runRate;
	private String overs;
	private String maidens;
	private String runsConceded;
	private String wickets;
	private String economyRate;

	/**
	 * Leaves every string null and both ints zero. A row built this way has type 0, which matches
	 * none of the listed kinds until setType is called.
	 */
	public FC_FullScorecardModel() {
	}

	/**
	 * Reads values back in the exact order writeToParcel writes them, because a Parcel carries no
	 * field names and a mismatch silently shifts values. For example, writing innings before type
	 * would turn a row with type 3 and innings 2 into type 2 and innings 3.
	 */
	FC_FullScorecardModel(Parcel in) {
		type = in.readInt();
		innings = in.readInt();
		score = in.readString();
		playerName = in.readString();
		dismissed = in.readString();
		runs = in.readString();
		balls = in.readString();
		fours = in.readString();
		sixes = in.readString();
		strikeRate = in.readString();
		fantasyPoints = in.readString();
		totalWickets = in.readString();
		totalOvers = in.readString();
		totalRuns = in.readString();
		extra = in.readString();
		runRate = in.readString();
		overs = in.readString();
		maidens = in.readString();
		runsConceded = in.readString();
		wickets = in.readString();
		economyRate = in.readString();
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getInnings() {
		return innings;
	}

	public void setInnings(int innings) {
		this.innings = innings;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public String getDismissed() {
		return dismissed;
	}

	public void setDismissed(String dismissed) {
		this.dismissed = dismissed;
	}

	public String getRuns() {
		return runs;
	}

	public void setRuns(String runs) {
		this.runs = runs;
	}

	public String getBalls() {
		return balls;
	}

	public void setBalls(String balls) {
		this.balls = balls;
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

	public void setStrikeRate(String strikeRate) {
		this.strikeRate = strikeRate;
	}

	public String getFantasyPoints() {
		return fantasyPoints;
	}

	public void setFantasyPoints(String fantasyPoints) {
		this.fantasyPoints = fantasyPoints;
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

	public String getTotalRuns() {
		return totalRuns;
	}

	public void setTotalRuns(String totalRuns) {
		this.totalRuns = totalRuns;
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

	public String getOvers() {
		return overs;
	}

	public void setOvers(String overs) {
		this.overs = overs;
	}

	public String getMaidens() {
		return maidens;
	}

	public void setMaidens(String maidens) {
		this.maidens = maidens;
	}

	public String getRunsConceded() {
		return runsConceded;
	}

	public void setRunsConceded(String runsConceded) {
		this.runsConceded = runsConceded;
	}

	public String getWickets() {
		return wickets;
	}

	public void setWickets(String wickets) {
		this.wickets = wickets;
	}

	public String getEconomyRate() {
		return economyRate;
	}

	public void setEconomyRate(String economyRate) {
		this.economyRate = economyRate;
	}

	/**
	 * 0 marks the contents as holding no special objects such as file descriptors, since the row
	 * holds only ints and strings.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is not used. Every field is written unconditionally, nulls included, in the order the
	 * Parcel constructor reads them, so a new field must go at the same position in both places.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeInt(innings);
		dest.writeString(score);
		dest.writeString(playerName);
		dest.writeString(dismissed);
		dest.writeString(runs);
		dest.writeString(balls);
		dest.writeString(fours);
		dest.writeString(sixes);
		dest.writeString(strikeRate);
		dest.writeString(fantasyPoints);
		dest.writeString(totalWickets);
		dest.writeString(totalOvers);
		dest.writeString(totalRuns);
		dest.writeString(extra);
		dest.writeString(runRate);
		dest.writeString(overs);
		dest.writeString(maidens);
		dest.writeString(runsConceded);
		dest.writeString(wickets);
		dest.writeString(economyRate);
	}

	/**
	 * Android looks up this public static field named CREATOR to unparcel the class.
	 * createFromParcel just delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<FC_FullScorecardModel> CREATOR = new Parcelable.Creator<FC_FullScorecardModel>() {
		public FC_FullScorecardModel createFromParcel(Parcel in) {
			return new FC_FullScorecardModel(in);
		}

		// Returns an array of the requested size with every slot null, which the platform fills
		// when unparcelling arrays of rows.
		public FC_FullScorecardModel[] newArray(int size) {
			return new FC_FullScorecardModel[size];
		}
	};
}
