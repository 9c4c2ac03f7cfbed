/*
 * Groups a player's name, id, type and image with four lists of KeyValuePair stats: batting,
 * bowling, fielding and other.
 */
package com.calvoro.fantasycricket.model;

import com.calvoro.fantasycricket.classes.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class FC_PlayerStatsModel {
	private String playerName;
	private String playerId;
	private String playerType;
	private String playerImageUrl;



	/**
	 * The lists start as empty ArrayLists, so the getters return non-null lists unless a setter
	 * was given null. The lists are also public, so callers can add to them directly as well as
	 * through the getters.
	 */
	public List<KeyValuePair> battingStats = new ArrayList<KeyValuePair>();
	public List<KeyValuePair> bowlingStats = new ArrayList<KeyValuePair>();
	/**
	 * The field and accessor names spell feilding as written, and renaming them changes the public
	 * API.
	 */
	public List<KeyValuePair> feildingStats = new ArrayList<KeyValuePair>();
	public List<KeyValuePair> otherStats = new ArrayList<KeyValuePair>();

	public String getPlayerName() {
		return playerName;
	}
	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}
	public String getPlayerId() {
		return playerId;
	}
	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}
	public String getPlayerType() {
		return playerType;
	}
	public void setPlayerType(String playerType) {
		this.playerType = playerType;
	}
	public String getPlayerImageUrl() {
		return playerImageUrl;
	}
	public void setPlayerImageUrl(String playerImageUrl) {
		this.playerImageUrl = playerImageUrl;
	}
	
	public List<KeyValuePair> getBattingStats() {
		return battingStats;
	}
	/**
	 * Each list setter swaps in the caller's list itself instead of copying its entries into the
	 * existing list.
	 */
	public void setBattingStats(List<KeyValuePair> battingStats) {
		this.battingStats = battingStats;
	}
	public List<KeyValuePair> getBowlingStats() {
		return bowlingStats;
	}
	public void setBowlingStats(List<KeyValuePair> bowlingStats) {
		this.bowlingStats = bowlingStats;
	}
	public List<KeyValuePair> getFeildingStats() {
		return feildingStats;
	}
	public void setFeildingStats(List<KeyValuePair> feildingStats) {
		this.feildingStats = feildingStats;
	}
	public List<KeyValuePair> getOtherStats() {
		return otherStats;
	}
	public void setOtherStats(List<KeyValuePair> otherStats) {
		this.otherStats = otherStats;
	}
}
