/*
 * Holds one league summary as strings: id, name, a rank, a type, a score and the team count, plus
 * four values about the league's top user. Setters and getters store and return values unchanged,
 * though several accessor names differ from the field names they touch. It implements Android's
 * Parcelable: writeToParcel and the Parcel constructor move all ten strings in one fixed order,
 * and CREATOR delegates to FC_LeagueMasterCreator.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FC_LeagueMaster implements Parcelable {
    private String leagueId;
    private String leagueName;
    /**
     * Reached only through setLeagueRank and getLeagueRank, not a setRank or getRank pair.
     */
    private String rank;
    private String type;
    private String score;
    private String totalTeams;
    /**
     * This field and the three after it belong to the top user. They are set through
     * setTopUserName, setTopUserTeamName, setTopUserImageUrl and setTopUserScore and read through
     * the matching getTopUser getters.
     */
    private String userName;
    private String teamName;
    private String imageUrl;
    private String userScore;

    public FC_LeagueMaster() {
    }

    /**
     * Reads the ten strings in writeToParcel's order, with the top-user fields last. Adding a
     * field means putting it at the same position in both methods, or every later value lands in
     * the wrong field.
     */
    FC_LeagueMaster(Parcel in) {
        leagueId = in.readString();
        leagueName = in.readString();
        rank = in.readString();
        type = in.readString();
        score = in.readString();
        totalTeams = in.readString();
        userName = in.readString();
        teamName = in.readString();
        imageUrl = in.readString();
        userScore = in.readString();
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLeagueRank(String rank) {
        this.rank = rank;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTotalTeams(String totalTeams) {
        this.totalTeams = totalTeams;
    }

    public void setTopUserName(String topUserName) {
        this.userName = topUserName;
    }

    public void setTopUserTeamName(String topUserTeamName) {
        this.teamName = topUserTeamName;
    }

    public void setTopUserImageUrl(String topUserImageUrl) {
        this.imageUrl = topUserImageUrl;
    }

    public void setTopUserScore(String topUserScore) {
        this.userScore = topUserScore;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeagueRank() {
        return rank;
    }

    public String getType() {
        return type;
    }

    public String getScore() {
        return score;
    }

    public String getTotalTeams() {
        return totalTeams;
    }

    public String getTopUserName() {
        return userName;
    }

    public String getTopUserTeamName() {
        return teamName;
    }

    public String getTopUserImageUrl() {
        return imageUrl;
    }

    public String getTopUserScore() {
        return userScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is written with writeString, which accepts null, so unset fields round-trip as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(leagueId);
        dest.writeString(leagueName);
        dest.writeString(rank);
        dest.writeString(type);
        dest.writeString(score);
        dest.writeString(totalTeams);
        dest.writeString(userName);
        dest.writeString(teamName);
        dest.writeString(imageUrl);
        dest.writeString(userScore);
    }

    public FC_LeagueMaster readFromparcel() {
        return this;
    }

    public static final Creator<FC_LeagueMaster> CREATOR = new FC_LeagueMasterCreator();

    // Alternative creator; not referenced by CREATOR.
    private class MyCreator implements Parcelable.Creator<FC_LeagueMaster> {

        @Override
        public FC_LeagueMaster createFromParcel(Parcel parcel) {
            return new FC_LeagueMaster(parcel);
        }

        @Override
        public FC_LeagueMaster[] newArray(int i) {
            return null;
        }
    }
}
