/*
 * Carries one match result (match id, name, date, venue, team ids and images, winner, player of
 * the match and a selection flag) and makes it Parcelable so it can be passed between Android
 * components. The Parcel constructor and writeToParcel must handle the fields in exactly the same
 * order, from matchId through to the closing isSelected byte. CREATOR routes unparcelling to that
 * constructor.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FC_MatchResultModel implements Parcelable {
	private String matchId;
	private String matchName;
	private String dateTime;
	private String venue;
	private String matchNameSlug;
	private String teamId_1;
	private String teamUrl1;
	private String teamId_2;
	private String teamUrl2;
	
	/**
	 * The selection state starts false and travels through the parcel as a single byte.
	 */
	private boolean isSelected = false;
	
	private String winningTeamId;
	private String manOfTheMatchId;
	private String manOfTheMatchName;
	private String winningTeamName;
	private String matchResult;
	
	public String getMatchNameSlug() {
		return matchNameSlug;
	}

	/**
	 * Reads the fields in the order writeToParcel wrote them, which differs from the declaration
	 * order (dateTime comes before matchName). Adding or moving a field means changing both
	 * methods together, or every later value lands in the wrong field.
	 */
	FC_MatchResultModel(Parcel in)
	{
		matchId = in.readString();
		dateTime = in.readString();
		matchName = in.readString();
		matchNameSlug = in.readString();
		teamId_1 = in.readString();
		teamId_2 = in.readString();
		teamUrl1 = in.readString();
		teamUrl2 = in.readString();
		venue = in.readString();
		matchResult = in.readString();
		manOfTheMatchId = in.readString();
		manOfTheMatchName = in.readString();
		winningTeamId = in.readString();
		winningTeamName = in.readString();
		isSelected = in.readByte() != 0;
	}

	public FC_MatchResultModel() {
		isSelected = false;

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(matchId);
		dest.writeString(dateTime);
		dest.writeString(matchName);
		dest.writeString(matchNameSlug);
		dest.writeString(teamId_1);
		dest.writeString(teamId_2);
		dest.writeString(teamUrl1);
		dest.writeString(teamUrl2);
		dest.writeString(venue);
		dest.writeString(matchResult);
		dest.writeString(manOfTheMatchId);
		dest.writeString(manOfTheMatchName);
		dest.writeString(winningTeamId);
		dest.writeString(winningTeamName);
		// true is written as 1 and false as 0, and the reader treats any non-zero byte as true.
		dest.writeByte((byte)(isSelected ? 1 :0 ));

	}

	public FC_MatchResultModel readFromParcel(Parcel in)
	{

		return this;
	}

	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Android looks up this static CREATOR field by name to rebuild instances, and it delegates
	 * that work to FC_MatchResultModelCreator.
	 */
	public static final Parcelable.Creator<FC_MatchResultModel> CREATOR = new FC_MatchResultModelCreator();
	
	/**
	 * getDateAndTime and getDateTime both return the same dateTime field.
	 */
	public String getDateAndTime(){
		return dateTime;
	}
	
	public String getMatchName(){
		return matchName;
	}
	
	public String getTeamImage1(){
		return teamUrl1;
	}
	
	public String getTeamImage2(){
		return teamUrl2;
	}
	public String getTeamId1(){
		return teamId_1;
	}
	
	public String getTeamId2(){
		return teamId_2;
	}
	
	public String getMatchResult(){
		return matchResult;
	}
	public String getManOfTheMatchId(){
		return manOfTheMatchId;
	}
	
	public String getManOfTheMatchName(){
		return manOfTheMatchName;
	}
	
	public String getMatchId(){
		return matchId;
	}
	
	public String getDateTime(){
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
