/*
 * Models a user's team for one tournament: ids, names, budget, transfers left, captain,
 * vice-captain and playing eleven. The String constructor parses a JSON object, maps each player
 * entry with Gson and tags it with a category, and the getters expose the result. The teamCreated
 * flag decides the parse path: when it is true or absent, the team details and players are read;
 * when it is false, only budget and transfersLeft are read. Both constructors start captain and
 * vice-captain as empty players and the playing list as empty.
 */
package com.calvoro.fantasycricket.model;

import com.google.gson.Gson;
import com.calvoro.fantasycricket.classes.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FC_Single_UserTeam {

	private String tournamentId;
	private String userId;
	private String teamName;
	private String realName;
	private String imageUrl;
	private String budget;
	private int transfersLeft;
	private FC_SinglePlayer captain;
	private FC_SinglePlayer viceCaptain;
	private ArrayList<FC_SinglePlayer> playingXI;
	/**
	 * Defaults to true, and the JSON constructor also sets it to true before parsing, so input
	 * without teamCreated is treated as a created team.
	 */
	private boolean isSelected = true;

	public FC_Single_UserTeam() {
		playingXI = new ArrayList<FC_SinglePlayer>();
		captain = new FC_SinglePlayer();
		viceCaptain = new FC_SinglePlayer();
	}

	/**
	 * Parses the team from a JSON string, applying each key only when it is present and not JSON
	 * null, so absent keys leave fields at their defaults. A JSONException, such as malformed
	 * source or a captain value that is not an array, is caught and printed, and any fields set
	 * before it stay set.
	 */
	public FC_Single_UserTeam(String source) {
		captain = new FC_SinglePlayer();
		viceCaptain = new FC_SinglePlayer();
		playingXI = new ArrayList<FC_SinglePlayer>();
		setSelected(true);
		try {
			JSONObject jsonObject = new JSONObject(source);
			JSONArray jsonArray;
			FC_SinglePlayer player = new FC_SinglePlayer();
			Gson gson = new Gson();
			// teamCreated picks the branch below; a false value skips the ids, names, image and
			// players.
			if (jsonObject.has(String.valueOf("teamCreated"))
					&& !jsonObject.isNull(String.valueOf("teamCreated"))) {
				setSelected(jsonObject.getBoolean("teamCreated"));
			}
			if (isSelected()) {
				if (jsonObject.has(String.valueOf("tournamentId"))
						&& !jsonObject.isNull(String.valueOf("tournamentId"))) {
					setTournamentId(jsonObject.getString("tournamentId"));
				}
				if (jsonObject.has(String.valueOf("teamName"))
						&& !jsonObject.isNull(String.valueOf("teamName"))) {
					setTeamName(jsonObject.getString("teamName"));
				}
				if (jsonObject.has(String.valueOf("realName"))
						&& !jsonObject.isNull(String.valueOf("realName"))) {
					setRealName(jsonObject.getString("realName"));
				}
				if (jsonObject.has(String.valueOf("imageUrl"))
						&& !jsonObject.isNull(String.valueOf("imageUrl"))) {
					setImageUrl(jsonObject.getString("imageUrl"));
				}
				if (jsonObject.has(String.valueOf("budget"))
						&& !jsonObject.isNull(String.valueOf("budget"))) {
					setBudget(jsonObject.getString("budget"));
				}
				if (jsonObject.has(String.valueOf("transfersLeft"))
						&& !jsonObject
								.isNull(String.valueOf("transfersLeft"))) {
					// transfersLeft is read as a string and then parsed, so a number or a numeric
					// string both work. A non-numeric value throws NumberFormatException, which
					// the JSONException handler does not catch.
					setTransfersLeft(Integer.parseInt(jsonObject
							.getString("transfersLeft")));
				}
				if (jsonObject.has(String.valueOf("captain"))
						&& !jsonObject.isNull(String.valueOf("captain"))) {
					if (jsonObject.getJSONArray(String.valueOf("captain")) != null) {
						jsonArray = jsonObject.getJSONArray("captain");
						// Each element replaces the previous captain, so when there are several
						// entries the last one wins; an empty array keeps the placeholder from the
						// constructor.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject innerObject = jsonArray.getJSONObject(i);
							FC_SinglePlayer innerPlayer = gson.fromJson(
									innerObject.toString(),
									FC_SinglePlayer.class);
							// The category records which JSON array the player came from: captain,
							// viceCaptain or playingXI.
							innerPlayer.setCategory("captain");
							setCaptain(innerPlayer);
						}
					}

				}
				if (jsonObject.has(String.valueOf("viceCaptain"))
						&& !jsonObject.isNull(String.valueOf("viceCaptain"))) {
					if (jsonObject.getJSONArray(String.valueOf("viceCaptain")) != null) {
						jsonArray = jsonObject.getJSONArray("viceCaptain");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject innerObject = jsonArray.getJSONObject(i);
							FC_SinglePlayer innerPlayer = gson.fromJson(
									innerObject.toString(),
									FC_SinglePlayer.class);
							innerPlayer.setCategory("viceCaptain");
							setViceCaptain(innerPlayer);
						}
					}
				}
				if (jsonObject.has(String.valueOf("playingXI"))
						&& !jsonObject.isNull(String.valueOf("playingXI"))) {
					if (jsonObject.getJSONArray(String.valueOf("playingXI")) != null) {
						jsonArray = jsonObject.getJSONArray("playingXI");

						// Unlike captain, every element is kept here, appended in array sequence
						// through the private setPlayingXI.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject innerObject = jsonArray.getJSONObject(i);
							FC_SinglePlayer innerPlayer = gson.fromJson(
									innerObject.toString(),
									FC_SinglePlayer.class);
							innerPlayer.setCategory("playingXI");
							// A missing order or an order of 0 is skipped, so the player keeps
							// whatever order the Gson mapping gave it.
							if (innerObject.has("order")
									&& innerObject.getInt("order") != 0) {
								innerPlayer.setOrder(innerObject
										.getInt("order"));
							}
							setPlayingXI(innerPlayer);
						}
					}
				}
			} else {
				if (jsonObject.has(String.valueOf("budget"))
						&& !jsonObject.isNull(String.valueOf("budget"))) {
					setBudget(jsonObject.getString("budget"));
				}
				if (jsonObject.has(String.valueOf("transfersLeft"))
						&& !jsonObject
								.isNull(String.valueOf("transfersLeft"))) {
					Logger.logError("Transfer", "Is NUll");
					setTransfersLeft(Integer.parseInt(jsonObject
							.getString("transfersLeft")));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param tournamentId
	 *            the tournamentId to set
	 */
	public void setTournamentId(String tournamentId) {
		this.tournamentId = tournamentId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @param teamName
	 *            the teamName to set
	 */
	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	/**
	 * @param teamName
	 *            the realName to set
	 */
	private void setRealName(String teamName) {
		this.realName = teamName;
	}

	/**
	 * 
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	private void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * 
	 * @param transfersLeft
	 *            the transfersLeft to set
	 */
	public void setTransfersLeft(int transfersLeft) {
		this.transfersLeft = transfersLeft;
	}

	/**
	 * @param player
	 *            the captain to set
	 */
	public void setCaptain(FC_SinglePlayer player) {
		this.captain = player;
	}

	/**
	 * @param player
	 *            the viceCaptain to set
	 */
	public void setViceCaptain(FC_SinglePlayer player) {
		this.viceCaptain = player;
	}

	/**
	 * @param player
	 *            the player to add to the playingXI
	 */
	private void setPlayingXI(FC_SinglePlayer player) {
		this.playingXI.add(player);
	}

	/**
	 * @return the tournamentId
	 */
	public String getTournamentId() {
		return tournamentId;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @return the teamName
	 */
	public String getTeamName() {
		return teamName;
	}

	/**
	 * 
	 * @return the realName
	 */
	public String getRealName() {
		return realName;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * 
	 * @return the transfersLeft
	 */
	public int getTransfersLeft() {
		return transfersLeft;
	}

	/**
	 * @return the captain
	 */
	public FC_SinglePlayer getCaptain() {
		return captain;
	}

	/**
	 * @return the viceCaptain
	 */
	public FC_SinglePlayer getViceCaptain() {
		return viceCaptain;
	}

	/**
	 * @return the playingXI
	 */
	public ArrayList<FC_SinglePlayer> getPlayingXI() {
		return playingXI;
	}

	/**
	 * Empties the current list in place, unless it is the list passed in, before swapping the
	 * reference, so a different list returned earlier by getPlayingXI is emptied as well.
	 */
	public void setPlayingXI(ArrayList<FC_SinglePlayer> playingXI) {
		if (this.playingXI != playingXI) {
			this.playingXI.clear();
		}
		this.playingXI = playingXI;

	}

	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * Also set from teamCreated during JSON parsing.
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getBudget() {
		return budget;
	}

	/**
	 * Holds the budget as the raw JSON string, with no numeric conversion.
	 */
	public void setBudget(String budget) {
		this.budget = budget;
	}

}
