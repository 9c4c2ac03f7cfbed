/*
 * Holds one leaderboard entry as strings: league and user ids, score, team name, rank, real name,
 * image URL, transfers left and total transfers, run, wicket and catch totals, a man-of-the-match
 * value and live points. Setters fill it and getters read it back, with no parsing of the
 * numeric-looking values. For an Android Parcel, writeToParcel writes fourteen strings in a fixed
 * order, and the public Parcel constructor, reached through CREATOR, reads them back in that
 * order.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FC_SingleLeaderBoard implements Parcelable {


    /**
     * leagueId has no setter or getter here, so it gets a value only from the Parcel constructor.
     * It is null on an instance made with the no-argument constructor, and it is parcelled as the
     * first string either way.
     */
    private String leagueId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Fields are declared among the setters and getters, so their declaration order says nothing
     * about parcel order; writeToParcel is the reference for that.
     */
    private String userId;

    /**
     * setScoreId fills the score field, which getScore returns.
     */
    public void setScoreId(String score) {
        this.score = score;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTransfersLeft(String transfersLeft) {
        this.transfersLeft = transfersLeft;
    }

    public void setTotalTransfer(String totalTransfer) {
        this.totalTransfer = totalTransfer;
    }

    public void setTotalRuns(String totalRuns) {
        this.totalRuns = totalRuns;
    }

    public void setTotalWickets(String totalWickets) {
        this.totalWickets = totalWickets;
    }

    public void setTotalCatches(String totalCatches) {
        this.totalCatches = totalCatches;
    }

    public void setManOfTheMatch(String manOfTheMatch) {
        this.manOfTheMatch = manOfTheMatch;
    }

    /**
     * Runs, wickets, catches, transfers, rank and score are all kept as text, so any arithmetic or
     * sorting on them needs parsing first.
     */
    private String score;
    private String teamName;
    private String rank;
    private String realName;
    private String imageUrl;
    private String transfersLeft;
    private String totalTransfer;
    private String totalRuns;
    private String totalWickets;
    private String totalCatches;
    private String manOfTheMatch;


    public FC_SingleLeaderBoard() {

    }




    public String getUserId() {
        return userId;
    }

    public String getScore() {
        return score;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getRank() {
        return rank;
    }

    public String getRealName() {
        return realName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTransfersLeft() {
        return transfersLeft;
    }

    public String getTotalTransfer() {
        return totalTransfer;
    }

    public String getTotalRuns() {
        return totalRuns;
    }

    public String getTotalWickets() {
        return totalWickets;
    }

    public String getTotalCatches() {
        return totalCatches;
    }

    public String getManOfTheMatch() {
        return manOfTheMatch;
    }

    public String getLivePoints() {
        return livePoints;
    }

    /**
     * livePoints is declared last and is also the fourteenth and last string written to and read
     * from the parcel.
     */
    public void setLivePoints(String livePoints) {
        this.livePoints = livePoints;
    }

    private String livePoints;

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(leagueId);
        dest.writeString(userId);
        dest.writeString(score);
        dest.writeString(teamName);
        dest.writeString(rank);
        dest.writeString(realName);
        dest.writeString(imageUrl);
        dest.writeString(transfersLeft);
        dest.writeString(totalTransfer);
        dest.writeString(totalRuns);
        dest.writeString(totalWickets);
        dest.writeString(totalCatches);
        dest.writeString(manOfTheMatch);
        dest.writeString(livePoints);
    }

    /**
     * Reads the fourteen strings positionally, line for line against writeToParcel. For example,
     * the fifth read lands in rank because rank is the fifth write, after leagueId, userId, score
     * and teamName.
     */
    public FC_SingleLeaderBoard(Parcel in)
    {
        leagueId = in.readString();
        userId = in.readString();
        score = in.readString();
        teamName = in.readString();
        rank = in.readString();
        realName = in.readString();
        imageUrl = in.readString();
        transfersLeft = in.readString();
        totalTransfer = in.readString();
        totalRuns = in.readString();
        totalWickets = in.readString();
        totalCatches = in.readString();
        manOfTheMatch = in.readString();
        livePoints = in.readString();

    }

    public FC_SingleLeaderBoard readFromParcel(Parcel in)
    {
        return this;
    }

    /**
     * createFromParcel here also delegates to the Parcel constructor. The private constructor
     * limits creation of this inner creator to code inside FC_SingleLeaderBoard.
     */
    class MyCreator implements Parcelable.Creator<FC_SingleLeaderBoard>
    {
        private MyCreator() {
        }

        @Override
        public FC_SingleLeaderBoard createFromParcel(Parcel source) {
            return new FC_SingleLeaderBoard(source);
        }

        @Override
        public FC_SingleLeaderBoard[] newArray(int size) {
            return null;
        }
    }

    /**
     * Android's unparcelling finds this public static CREATOR field by name; newArray sizes a
     * typed array whose elements start as null.
     */
    public static final Creator<FC_SingleLeaderBoard> CREATOR = new Creator<FC_SingleLeaderBoard>() {
        @Override
        public FC_SingleLeaderBoard createFromParcel(Parcel in) {
            return new FC_SingleLeaderBoard(in);
        }
        @Override
        public FC_SingleLeaderBoard[] newArray(int size) {
            return new FC_SingleLeaderBoard[size];
        }
    };

}
