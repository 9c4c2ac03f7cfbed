package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Live score entry for one player, passed as a Parcelable. The order in writeToParcel must match
 * the Parcel constructor.
 */
public class FC_UserTeamLiveScore implements Parcelable {
	private String playerId;
	private String playerName;
	private String imageUrl;
	private String points;
	private String teamName;
	private String teamImageUrl;
	private int type;

	public FC_UserTeamLiveScore() {
	}

	/**
	 * Reads in the same order writeToParcel writes, with type last.
	 */
	FC_UserTeamLiveScore(Parcel in) {
		playerId = in.readString();
		playerName = in.readString();
		imageUrl = in.readString();
		points = in.readString();
		teamName = in.readString();
		teamImageUrl = in.readString();
		type = in.readInt();

	}

	/**
	 * @param playerId
	 *            the playerId to set
	 * 
	 */
	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	/**
	 * @param playerName
	 *            the playerName to set
	 */
	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setPlayerImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * @param points
	 *            the points to set
	 */
	public void setPoints(String points) {
		this.points = points;
	}

	/**
	 * @param teamName
	 *            the teamName to set
	 */
	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	/**
	 * @param teamImage
	 *            the teamImageUrl to set
	 */
	public void setTeamImageUrl(String teamImage) {
		this.teamImageUrl = teamImage;
	}

	/**
	 * @return the playerId
	 * 
	 */
	public String getPlayerId() {
		return playerId;
	}

	/**
	 * @return the playerName
	 */
	public String getplayerName() {
		return playerName;
	}

	/**
	 * @return the imageUrl
	 */
	public String getplayerImageUrl() {
		return imageUrl;
	}

	/**
	 * @return the points
	 */
	public String getPoints() {
		return points;
	}

	/**
	 * @return the teamName
	 */
	public String getTeamName() {
		return teamName;
	}

	/**
	 * @return the teamImageUrl
	 */
	public String getTeamImageUrl() {
		return teamImageUrl;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/*
	 * Parcelable Overrides Method
	 */

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(playerId);
		dest.writeString(playerName);
		dest.writeString(imageUrl);
		dest.writeString(points);
		dest.writeString(teamName);
		dest.writeString(teamImageUrl);
		dest.writeInt(type);
	}

	public FC_UserTeamLiveScore readFromParcel(Parcel in) {
		return this;
	}

	/**
	 * Android finds this field by name when unparcelling, so it must stay public, static, final
	 * and named CREATOR.
	 */
	public static final Parcelable.Creator<FC_UserTeamLiveScore> CREATOR = new Parcelable.Creator<FC_UserTeamLiveScore>() {
		public FC_UserTeamLiveScore createFromParcel(Parcel in) {
			return new FC_UserTeamLiveScore(in);
		}

		public FC_UserTeamLiveScore[] newArray(int size) {
			return new FC_UserTeamLiveScore[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero because the parcel carries no file descriptors.
		return 0;
	}

}
