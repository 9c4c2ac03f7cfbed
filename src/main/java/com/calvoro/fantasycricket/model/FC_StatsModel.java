/*
 * Holds one stats row and lets it pass between Android components as a Parcelable: writeToParcel
 * writes the fields in a fixed order and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the tournament player-stats ranking. Gson fills the fields from an entry of
 * "playerScore"; playerRank is set by the parser and selected by the screen.
 */
public class FC_StatsModel implements Parcelable {
	private String playerId;
	private String tournamentId;
	private String playerName;
	private String teamName;
	private String imageUrl;
	private String score;
	private int playerRank;
	/**
	 * transient keeps Gson from reading or writing selected, yet it is still parceled, so a
	 * selection survives a parcel round trip.
	 */
	private transient boolean selected;

	public FC_StatsModel() {
	}

	/**
	 * Reads must match writeToParcel field for field; adding or reordering a field on one side
	 * only shifts every later value.
	 */
	FC_StatsModel(Parcel in) {
		playerId = in.readString();
		tournamentId = in.readString();
		playerName = in.readString();
		teamName = in.readString();
		imageUrl = in.readString();
		score = in.readString();
		playerRank = in.readInt();
		// The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
		// true.
		selected = in.readByte() != 0;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getTournamentId() {
		return tournamentId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public String getTeamName() {
		return teamName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getScore() {
		return score;
	}

	public int getPlayerRank() {
		return playerRank;
	}

	public void setPlayerRank(int playerRank) {
		this.playerRank = playerRank;
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(playerId);
		dest.writeString(tournamentId);
		dest.writeString(playerName);
		dest.writeString(teamName);
		dest.writeString(imageUrl);
		dest.writeString(score);
		dest.writeInt(playerRank);
		dest.writeByte((byte) (selected ? 1 : 0));
	}

	public static final Parcelable.Creator<FC_StatsModel> CREATOR = new Parcelable.Creator<FC_StatsModel>() {
		public FC_StatsModel createFromParcel(Parcel in) {
			return new FC_StatsModel(in);
		}

		public FC_StatsModel[] newArray(int size) {
			return new FC_StatsModel[size];
		}
	};
}
