/*
 * Holds one player of a user's fantasy team, with every statistic kept as a String, and carries it
 * between Android components as a Parcelable. writeToParcel flattens the fields in a fixed order,
 * and the package-private Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The class has no setters, so field values reach an instance only through a parcel.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FC_UserTeamModel implements Parcelable {

	/**
	 * Numeric values such as runs, wickets and price are kept as text, and any field may be null,
	 * which Parcel.writeString and readString carry through unchanged.
	 */
	private String playerId;
	private String playerName;
	private String imageUrl;
	private String type;
	private String score;
	private String abbreviation;
	private String ballFaced;
	private String fours;
	private String catches;
	private String oversBowled;
	private String runsConceded;
	private String runsScored;
	private String sixes;
	private String wickets;
	private String teamName;
	private String runOuts;
	private String stumping;
	private String price;
	private String thirdPartyPlayerKey;
	private String nationality;
	private String teamId;
	private String teamImageUrl;
	private String dynamicTeamImageUrl;
	private String manOfTheMatch;
	private String totalMatches;
	private String totalRuns;
	private String totalWickets;
	private String availability;

	/**
	 * Leaves every field null; with no setters, every getter of such an instance returns null.
	 */
	public FC_UserTeamModel() {

	}

	/**
	 * Reads the 28 strings in exactly the order writeToParcel writes them, which is not the
	 * declaration order (price comes third). Adding, removing or reordering a field on one side
	 * without the other shifts every later value into the wrong field.
	 */
	FC_UserTeamModel(Parcel in) {
		this.playerId = in.readString();
		this.playerName = in.readString();
		this.price = in.readString();
		this.type = in.readString();
		this.score = in.readString();
		this.imageUrl = in.readString();
		this.teamName = in.readString();
		this.abbreviation = in.readString();
		this.runsScored = in.readString();
		this.ballFaced = in.readString();
		this.oversBowled = in.readString();
		this.runsConceded = in.readString();
		this.wickets = in.readString();
		this.catches = in.readString();
		this.runOuts = in.readString();
		this.stumping = in.readString();
		this.fours = in.readString();
		this.sixes = in.readString();
		this.thirdPartyPlayerKey = in.readString();
		this.nationality = in.readString();
		this.teamId = in.readString();
		this.teamImageUrl = in.readString();
		this.dynamicTeamImageUrl = in.readString();
		this.manOfTheMatch = in.readString();
		this.totalMatches = in.readString();
		this.totalRuns = in.readString();
		this.totalWickets = in.readString();
		this.availability = in.readString();
	}

	@Override
	public int describeContents() {
		// Zero because the parcel holds only strings and no file descriptors.
		return 0;
	}

	/**
	 * Example of the pairing: the third writeString, price, is consumed by the third readString
	 * into price in the Parcel constructor; the flags argument is not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(playerId);
		dest.writeString(playerName);
		dest.writeString(price);
		dest.writeString(type);
		dest.writeString(score);
		dest.writeString(imageUrl);
		dest.writeString(teamName);
		dest.writeString(abbreviation);
		dest.writeString(runsScored);
		dest.writeString(ballFaced);
		dest.writeString(oversBowled);
		dest.writeString(runsConceded);
		dest.writeString(wickets);
		dest.writeString(catches);
		dest.writeString(runOuts);
		dest.writeString(stumping);
		dest.writeString(fours);
		dest.writeString(sixes);
		dest.writeString(thirdPartyPlayerKey);
		dest.writeString(nationality);
		dest.writeString(teamId);
		dest.writeString(teamImageUrl);
		dest.writeString(dynamicTeamImageUrl);
		dest.writeString(manOfTheMatch);
		dest.writeString(totalMatches);
		dest.writeString(totalRuns);
		dest.writeString(totalWickets);
		dest.writeString(availability);
		
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public String getPlayerType() {
		return type;
	}

	public String getScore() {
		return score;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTeamName() {
		return teamName;
	}

	public String getAbbrevitaion() {
		return abbreviation;
	}

	public String getRunsScored() {
		return runsScored;
	}

	public String getBallsFaced() {
		return ballFaced;
	}

	public String getOverBowled() {
		return oversBowled;
	}

	public String getRunsConceded() {
		return runsConceded;
	}

	public String getWickets() {
		return wickets;
	}

	public String getCatches() {
		return catches;
	}

	public String getRunOuts() {
		return runOuts;
	}

	public String getStumping() {
		return stumping;
	}

	public String getFours() {
		return fours;
	}

	public String getSixes() {
		return sixes;
	}

	public String getPrice() {
		return price;
	}

	public String getThirdPartyPlayerKey() {
		return thirdPartyPlayerKey;
	}

	public String getNationality() {
		return nationality;
	}

	public String getTeamId() {
		return teamId;
	}

	public String getTeamImageUrl() {
		return teamImageUrl;
	}

	public String getDynamicTeamImageUrl() {
		return dynamicTeamImageUrl;
	}

	public String getManOfThematch() {
		return manOfTheMatch;
	}

	public String getTotalMatches() {
		return totalMatches;
	}

	public String getTotalRuns() {
		return totalRuns;
	}

	public String getTotalWickets() {
		return totalWickets;
	}

	public String getAvailability() {
		return availability;
	}

	/**
	 * Android looks this field up by name when unparcelling; it delegates to the Parcel
	 * constructor, and newArray returns an array of nulls of the requested size.
	 */
	public static final Parcelable.Creator<FC_UserTeamModel> CREATOR= new Parcelable.Creator<FC_UserTeamModel>() {
		@Override
		public FC_UserTeamModel createFromParcel(Parcel source) {
			return new FC_UserTeamModel(source);
		}

		@Override
		public FC_UserTeamModel[] newArray(int size) {
			return new FC_UserTeamModel[size];
		}
	};
}
