/*
 * Holds one tournament's details, its prize texts and images, and its team and match id lists, and
 * lets Android pass the object between components as a Parcelable. writeToParcel writes the fields
 * in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same sequence, so the two lists of calls must change together. Booleans travel as single
 * bytes, 1 for true and 0 for false. The remaining methods are plain accessors that store and
 * return values and list references without copying them.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FC_SingleTournament implements Parcelable {

	/*
	 * 
	 * Data Members
	 * 
	 */

	private String tournamentId;
	private String tournamentName;
	private String rulesId;
	private String startDate;
	private String endDate;
	/**
	 * Set only by callers through setLastSignupDatePassed; nothing here derives it from startDate
	 * or endDate, which are kept as unparsed strings.
	 */
	private boolean lastSignupDatePassed;
	private double budget;
	private String imageUrl;
	private String slug;
	private String shortName;
	private List<String> teamIds;
	private List<String> teamUrl;
	/**
	 * Declared as ArrayList because the Parcel constructor fills it from createStringArrayList,
	 * which returns an ArrayList.
	 */
	private ArrayList<String> matchIds;
	private int transfers;
	private boolean isFinished;
	private String bonusBudget;
	private String bonusTransfers;
	private boolean unlimitTransfers;
	private String prizeOne;
	private String prizeOneText;
	private String prizeOneImageBig;
	private String prizeTwo;
	private String prizeTwoText;
	private String prizeTwoImageBig;
	private String prizeThree;
	private String prizeThreeText;
	private String prizeThreeImageBig;
	private boolean tournamentPrizing;
	/**
	 * Starts false for a new object; a copy rebuilt from a Parcel takes the sender's value
	 * instead.
	 */
	private boolean isSelected=false;
	private String defaultLeague;
	/**
	 * Starts at 1 for a new object; the Parcel constructor overwrites it with the value that
	 * writeToParcel wrote.
	 */
	private int prizeSelected=1;
	private String leaderboardUrl;
	/*
	 * 
	 * Constructor
	 */

	public FC_SingleTournament() {

	}

	/**
	 * Rebuilds an instance from a Parcel filled by writeToParcel. A Parcel carries no field names,
	 * so each read must match the type and position of its write; one misplaced read shifts every
	 * later value.
	 */
	@SuppressWarnings("unchecked")
	FC_SingleTournament(Parcel in) {
		tournamentId = in.readString();
		tournamentName = in.readString();
		rulesId = in.readString();
		startDate = in.readString();
		endDate = in.readString();
		// Read between endDate and slug to match the writeDouble position in writeToParcel.
		budget = in.readDouble();
		slug = in.readString();
		shortName = in.readString();
		imageUrl = in.readString();
		bonusTransfers = in.readString();
		// readList adds into an existing list, so a fresh ArrayList is created first; the null
		// class loader is enough because the elements are Strings.
		teamIds = new ArrayList<String>();
		in.readList(teamIds, null);
		teamUrl = new ArrayList<String>();
		in.readList(teamUrl, null);
		// Paired with writeStringList; it returns a new ArrayList, or null when a null list was
		// written.
		matchIds = in.createStringArrayList();
		transfers = in.readInt();
		// Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
		lastSignupDatePassed = in.readByte() != 0;
		isFinished = in.readByte() != 0;
		bonusBudget = in.readString();
		unlimitTransfers = in.readByte() != 0;
		isSelected = in.readByte()!=0;
		prizeOne = in.readString();
		prizeOneText = in.readString();
		prizeOneImageBig = in.readString();
		prizeTwo = in.readString();
		prizeTwoText = in.readString();
		prizeTwoImageBig = in.readString();
		prizeThree = in.readString();
		prizeThreeText = in.readString();
		prizeThreeImageBig = in.readString();
		tournamentPrizing = in.readByte() != 0;
		// Replaces the default of 1 with the sender's value.
		prizeSelected = in.readInt();
		defaultLeague = in.readString();
		leaderboardUrl = in.readString();
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Write sequence that the Parcel constructor mirrors read for read; a new field has to go in
	 * at the same position in both methods, or every value after it is read into the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tournamentId);
		dest.writeString(tournamentName);
		dest.writeString(rulesId);
		dest.writeString(startDate);
		dest.writeString(endDate);
		dest.writeDouble(budget);
		dest.writeString(slug);
		dest.writeString(shortName);
		dest.writeString(imageUrl);
		dest.writeString(bonusTransfers);
		// writeList writes each element by its runtime type; the constructor reads both lists back
		// with readList into new ArrayLists.
		dest.writeList(teamIds);
		dest.writeList(teamUrl);
		dest.writeStringList(matchIds);
		dest.writeInt(transfers);
		// Each boolean goes out as one byte, 1 or 0, and is read back with readByte() != 0.
		dest.writeByte((byte) (lastSignupDatePassed ? 1 : 0));
		dest.writeByte((byte) (isFinished ? 1 : 0));
		dest.writeString(bonusBudget);
		dest.writeByte((byte) (unlimitTransfers ? 1 : 0));
		dest.writeByte((byte) (isSelected ? 1 : 0));
		dest.writeString(prizeOne);
		dest.writeString(prizeOneText);
		dest.writeString(prizeOneImageBig);
		dest.writeString(prizeTwo);
		dest.writeString(prizeTwoText);
		dest.writeString(prizeTwoImageBig);
		dest.writeString(prizeThree);
		dest.writeString(prizeThreeText);
		dest.writeString(prizeThreeImageBig);
		dest.writeByte((byte) (tournamentPrizing ? 1 : 0));
		dest.writeInt(prizeSelected);
		dest.writeString(defaultLeague);
		dest.writeString(leaderboardUrl);
	}

	/**
	 * @param endDate
	 *            the endDate to set
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * @param rulesId
	 *            the rulesId to set
	 */
	public void setRulesId(String rulesId) {
		this.rulesId = rulesId;
	}

	/**
	 * @param tournamentName
	 *            the tournamentName to set
	 */
	public void setTournamentName(String tournamentName) {
		this.tournamentName = tournamentName;
	}

	/**
	 * @param startDate
	 *            the startDate to set
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * @param tournamentId
	 *            the tournamentId to set
	 */
	public void setTournamentId(String tournamentId) {
		this.tournamentId = tournamentId;
	}

	/**
	 * @param status
	 *            whether the last signup date has passed
	 */
	public void setLastSignupDatePassed(boolean status) {
		this.lastSignupDatePassed = status;
	}

	/**
	 * @param budget
	 *            the budget to set
	 */
	public void setBudget(double budget) {
		this.budget = budget;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * @param slug
	 *            the slug to set
	 */
	public void setSlug(String slug) {
		this.slug = slug;
	}

	/**
	 * @param shortName
	 *            the shortName to set
	 */
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	/**
	 * @param teamIds
	 *            the teamIds to set
	 */
	public void setTeamIds(List<String> teamIds) {
		// Stores the caller's list itself, so later changes the caller makes to that list show
		// through getTeamIds and get parcelled.
		this.teamIds = teamIds;
	}

	/**
	 * @param matchIds
	 *            the matchIds to set
	 */
	public void setMatchIds(ArrayList<String> matchIds) {
		// Stores the caller's list itself; writeToParcel later sends it with writeStringList.
		this.matchIds = matchIds;
	}

	/**
	 * Sets the transfers count that getTransfer returns.
	 */
	public void setTransfer(int transfers) {
		this.transfers = transfers;
	}

	public void setFinished(boolean isFinished) {
		this.isFinished = isFinished;
	}

	/**
	 * Kept as a string, unlike budget, which is a double; no conversion happens here.
	 */
	public void setBonusBudget(String bonusBudget) {
		this.bonusBudget = bonusBudget;

	}

	public void setUnlimitTransfers(boolean status) {
		this.unlimitTransfers = status;
	}

	public void setSelected(boolean status) {
		this.isSelected = status;
	}

	/**
	 * @return the endDate
	 */
	public String getEndDate() {
		return endDate;
	}

	/**
	 * @return the rulesId
	 */
	public String getRulesId() {
		return rulesId;
	}

	/**
	 * @return the tournamentName
	 */
	public String getTournamentName() {
		return tournamentName;
	}

	/**
	 * @return the startDate
	 */
	public String getStartDate() {
		return startDate;
	}

	/**
	 * @return the tournamentId
	 */
	public String getTournamentId() {
		return tournamentId;
	}

	/**
	 * @return the bonusTransfers
	 */
	public String getBonusTransfers() {
		return bonusTransfers;
	}

	/**
	 * @return whether the last signup date has passed
	 */
	public boolean getLastSignupDatePassed() {
		return lastSignupDatePassed;
	}

	/**
	 * @return the budget
	 */
	public double getBudget() {
		return budget;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @return the slug
	 */
	public String getSlug() {
		return slug;
	}

	/**
	 * @return Tournament Short Name String
	 */
	public String getShortName() {
		return shortName;
	}

	/**
	 * @return the UnlimitTransfers
	 */
	public boolean getUnlimitTransfers() {
		return unlimitTransfers;
	}

	/**
	 * @return the teamIds
	 */
	public List<String> getTeamIds() {
		return teamIds;
	}

	/**
	 * Returns the teamUrl list, which writeToParcel sends as the second of the two lists.
	 */
	public List<String> getTeamImageUrls() {
		return teamUrl;
	}

	public void setTeamImageUrls(List<String> teamImages) {
		this.teamUrl = teamImages;
	}

	/**
	 * @return the matchIds
	 */
	public ArrayList<String> getMatchIds() {
		return matchIds;
	}

	public int getTransfer() {
		return transfers;
	}

	public boolean isFinished() {
		return isFinished;
	}

	public String getBonusBudget() {
		return bonusBudget;
	}
	
	public int getPrizeSelected(){
		return prizeSelected;
	}
	
	public String getDefaultLeague(){
		return defaultLeague;
	}

	public String getPrizeOne() {
		return prizeOne;
	}

	public void setPrizeOne(String prizeOne) {
		this.prizeOne = prizeOne;
	}

	public String getPrizeOneText() {
		return prizeOneText;
	}

	public void setPrizeOneText(String prizeOneText) {
		this.prizeOneText = prizeOneText;
	}

	public String getPrizeOneImageBig() {
		return prizeOneImageBig;
	}

	public void setPrizeOneImageBig(String prizeOneImageBig) {
		this.prizeOneImageBig = prizeOneImageBig;
	}

	public String getPrizeTwo() {
		return prizeTwo;
	}

	public void setPrizeTwo(String prizeTwo) {
		this.prizeTwo = prizeTwo;
	}

	public String getPrizeTwoText() {
		return prizeTwoText;
	}

	public void setPrizeTwoText(String prizeTwoText) {
		this.prizeTwoText = prizeTwoText;
	}

	public String getPrizeTwoImageBig() {
		return prizeTwoImageBig;
	}

	public void setPrizeTwoImageBig(String prizeTwoImageBig) {
		this.prizeTwoImageBig = prizeTwoImageBig;
	}

	public String getPrizeThree() {
		return prizeThree;
	}

	public void setPrizeThree(String prizeThree) {
		this.prizeThree = prizeThree;
	}

	public String getPrizeThreeText() {
		return prizeThreeText;
	}

	public void setPrizeThreeText(String prizeThreeText) {
		this.prizeThreeText = prizeThreeText;
	}

	public String getPrizeThreeImageBig() {
		return prizeThreeImageBig;
	}

	public void setPrizeThreeImageBig(String prizeThreeImageBig) {
		this.prizeThreeImageBig = prizeThreeImageBig;
	}

	public boolean isTournamentPrizing() {
		return tournamentPrizing;
	}

	public void setTournamentPrizing(boolean tournamentPrizing) {
		this.tournamentPrizing = tournamentPrizing;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setBonusTransfers(String bonusTransfers) {
		this.bonusTransfers = bonusTransfers;
	}
	
	public void setDefaultLeague(String defaultLeague){
		this.defaultLeague = defaultLeague;
	}
	public void setPrizeSelected(int prizeSelected){
		this.prizeSelected = prizeSelected;
	}

	public String getLeaderboardUrl() {
		return leaderboardUrl;
	}

	public void setLeaderboardUrl(String leaderboardUrl) {
		this.leaderboardUrl = leaderboardUrl;
	}

	
	 /**
	  * Includes only some fields; the team, match, transfer and prize values are left out.
	  */
	 @Override
	  public String toString(){
	    return "FC_SingleTournament [tournamentId="+tournamentId
	    		+", tournamentName="+tournamentName
	    		+", rulesId="+rulesId
	    		+", startDate="+startDate
	    		+", endDate="+endDate
	    		+", lastSignupDate="+lastSignupDatePassed
	    		+", budget="+budget
	    		+", imageUrl="+imageUrl
	    		+", isFinished="+isFinished
	    		+", bonusBudget: "+bonusBudget
	    		+")]";
	  }

	/**
	 * Returns this unchanged and reads nothing from the Parcel; the reading is done by the Parcel
	 * constructor.
	 */
	public FC_SingleTournament readFromParcel(Parcel in) {
		return this;
	};

	/**
	 * Android looks up this static CREATOR field to rebuild instances. It calls createFromParcel
	 * for a single object and newArray to allocate an array of the given size.
	 */
	public static final Parcelable.Creator<FC_SingleTournament> CREATOR = new Parcelable.Creator<FC_SingleTournament>() {
		public FC_SingleTournament createFromParcel(Parcel in) {
			return new FC_SingleTournament(in);
		}

		public FC_SingleTournament[] newArray(int size) {
			return new FC_SingleTournament[size];
		}
	};
}
