/*
 * Holds one scorecard team whose accessors store and return values as given, without checks.
 */
package com.calvoro.fantasycricket.model;

import java.util.ArrayList;

/**
 * One team of the live scorecard: id ("teamOne" or "teamTwo"), names, flag and playing XI.
 */
public class FC_TeamModel {

	private String teamId;
	private String name;
	private String shortName;
	private String imageUrl;
	/**
	 * The playing XI list is stored by reference, not copied, so later changes to the caller's
	 * list show here.
	 */
	private ArrayList<String> playerXI;

	public String getTeamId() {
		return teamId;
	}
	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setPlayerXI(ArrayList<String> playerXI) {
		this.playerXI = playerXI;
	}

}
